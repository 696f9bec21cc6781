package unnamed

import com.google.gson.annotations.SerializedName

/**
 * Asks the old API for the branding (logo, colour) of the member's bank group.
 */
data class BankBrandingRequest(
    @SerializedName("GroupId")
    var groupId: String? = null
)
