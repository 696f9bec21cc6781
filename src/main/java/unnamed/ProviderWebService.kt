package unnamed

import android.content.Context
import retrofit2.Response
import javax.inject.Inject

/** The health provider locations of the member's benefits at the member API. */
class ProviderWebService @Inject constructor(
    override var appContext: Context,
    override var urls: ServerConfig,
    override var session: SessionManager,
    override var postmanRepo: PostmanRepository
) : BaseApiClient() {

    /**
     * One page of a provider type's locations (GET /api/members/{memberId}/benefits/{locationType}/locations),
     * fetched on the calling thread: the paged list calls it on its fetch executor.
     */
    fun getLocations(providerType: ProviderType, query: Map<String, String>): Response<List<ProviderListItem>> {
        val methodName = "getLocations"
        val call = getApiService(methodName).getLocations(session.getMember().memberId ?: "", providerType.apiValue, query)
        val response = call.execute()
        logResponseInfo("ProviderWebService", methodName, call, response)
        return response
    }
}
