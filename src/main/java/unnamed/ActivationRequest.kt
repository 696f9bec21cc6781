package unnamed

import com.google.gson.annotations.SerializedName

/**
 * Activates fuel rewards with the account the member linked: the link's public token and the
 * chosen account's id.
 */
data class ActivationRequest(
    @SerializedName("PublicToken")
    var publicToken: String? = null,

    @SerializedName("AccountId")
    var accountId: String? = null
)
