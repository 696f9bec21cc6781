/*
 * Gson-mapped holder for one nullable token under the "AccessToken" key.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class AccessToken(
    @SerializedName("AccessToken")
    var accessToken: String? = null
)
