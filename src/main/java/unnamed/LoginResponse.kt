/*
 * Holds the login result parsed by Gson, with each JSON key mapped to a property through
 * SerializedName. The tokens are nullable, while the member id and href are non-null strings.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class LoginResponse(
    @SerializedName("IsRegistrationRequired")
    var registrationRequired: Boolean = false,
    @SerializedName("RegistrationCodeInfo")
    var registrationCodeInfo: RegistrationCodeInfo? = null,
    @SerializedName("AccessToken")
    var accessToken: String? = "",
    @SerializedName("RefreshToken")
    var refreshToken: String? = "",
    @SerializedName("IsPasswordChangeRequired")
    var passwordChangedRequired: Boolean = false,
    @SerializedName("IsAuthenticated")
    var isAuthenticated: Boolean = false,
    @SerializedName("MemberId")
    var memberId: String = "",
    @SerializedName("href")
    var href: String = ""
)
