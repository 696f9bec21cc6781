package unnamed

import com.google.gson.annotations.SerializedName

/**
 * The new password, with the current one that authorises the change.
 */
data class UpdatePasswordRequest(
    @SerializedName("NewPassword")
    var newPassword: String = "",

    @SerializedName("OldPassword")
    var oldPassword: String = ""
)
