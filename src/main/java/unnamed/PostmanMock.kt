/*
 * Holds one mock entry whose fields map to the JSON names in their Gson annotations, and builds
 * the extra request headers for it.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class PostmanMock(
    @SerializedName("MethodName")
    var methodName: String,
    @SerializedName("IsActive")
    var isActive: Boolean = false,
    @SerializedName("x-mock-response-name")
    var mockResponseName: String? = null
) {
    fun getExtraHeaders(): MutableMap<String, String> {
        val extraHeaders = mutableMapOf<String, String>()
        // A null response name still sends this header, with an empty value, so the map always has
        // this key.
        extraHeaders["x-mock-response-name"] = mockResponseName ?: ""
        extraHeaders["x-api-key"] = "YOUR_API_KEY"
        return extraHeaders
    }

    override fun toString(): String {
        return "PostmanMock(methodName=$methodName, isActive=$isActive, mockResponseName=$mockResponseName)"
    }
}
