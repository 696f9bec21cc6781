/*
 * Request body for activating a new member, written by Gson with the PascalCase keys in each
 * SerializedName annotation. The registration code, contact details, address and password are
 * passed in by the caller. Branch and position ids default to null, and phone type and
 * registration type default to "Android" and 1.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class ActivateNewMember(
    @SerializedName("RegistrationCode")
    var registrationCode: String?,
    @SerializedName("Email")
    var email: String?,
    @SerializedName("FirstName")
    var firstName: String?,
    @SerializedName("LastName")
    var lastName: String?,
    @SerializedName("PhoneNumber")
    var phoneNumber: String?,
    @SerializedName("Address")
    var address: ActivateNewMemberAddress,
    @SerializedName("Password")
    var password: String?,
    @SerializedName("OrganizationBranchId")
    var organizationBranchId: Int? = null,
    @SerializedName("OrganizationPositionId")
    var organizationPositionId: Int? = null,
    @SerializedName("PhoneType")
    var phoneType: String = "Android",
    @SerializedName("RegistrationType")
    var registrationType: Int = 1,
)
