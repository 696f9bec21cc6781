package unnamed

import com.google.gson.annotations.SerializedName

/**
 * Asks for a password reset link to be sent to this e-mail address.
 */
data class ResetPasswordRequest(
    @SerializedName("Email")
    var email: String? = null
)
