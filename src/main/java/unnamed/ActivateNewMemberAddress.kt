/*
 * Carries a nullable zip code, serialized by Gson under the key ZipCode.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class ActivateNewMemberAddress (
    @SerializedName("ZipCode")
    var zip: String?
)
