package unnamed

import com.google.gson.annotations.SerializedName

/**
 * The loan payment sign-on: the page to post to, and the one form field (samlKey = samlValue)
 * that signs the member in.
 */
data class PayigyResponse(
    @SerializedName("SsoUri")
    var ssoUri: String? = null,

    @SerializedName("SamlKey")
    var samlKey: String? = null,

    @SerializedName("SamlValue")
    var samlValue: String? = null
)
