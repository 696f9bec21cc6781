package unnamed

import android.content.SharedPreferences
import com.google.gson.Gson
import javax.inject.Inject

/**
 * The mock-server settings of the switcher builds (see BaseApiClient.getApiService): which server
 * calls are answered by the mock server, and with which named mock response. They are kept as
 * JSON under POSTMAN_MOCKS_PREFS_KEY; with none saved, every member-API call is listed, inactive.
 */
class PostmanRepository @Inject constructor(@JvmField val prefs: SharedPreferences) {

    @JvmField
    val mocks = PostmanMocks(loadMockMap())

    fun getMocks(): PostmanMocks = mocks

    fun loadMockMap(): MutableMap<String, PostmanMock> {
        val saved = prefs.getString(PREFS_KEY, null)
        if (!saved.isNullOrEmpty()) {
            try {
                return Gson().fromJson(saved, PostmanMocks::class.java).map
            } catch (e: Exception) {
                DebugLog.d("PostmanRepository", "saved mocks unreadable: $e")
            }
        }
        return MemberApi::class.java.declaredMethods.map { it.name }.sorted()
            .associateWithTo(LinkedHashMap()) { PostmanMock(it) }
    }

    fun getMockList(): List<PostmanMock> = mocks.map.values.sortedBy { it.methodName }

    companion object {
        const val PREFS_KEY = "POSTMAN_MOCKS_PREFS_KEY"
    }
}
