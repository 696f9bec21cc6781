package unnamed

import com.google.gson.annotations.SerializedName

/**
 * The contact details a sample member confirms before upgrading.
 */
data class SampleMemberUpdateRequest(
    @SerializedName("MemID")
    var memberId: String,

    @SerializedName("FirstName")
    var firstName: String,

    @SerializedName("LastName")
    var lastName: String,

    @SerializedName("Street")
    var street: String,

    @SerializedName("City")
    var city: String,

    @SerializedName("State")
    var state: String,

    @SerializedName("ZipCode")
    var zipCode: String,

    @SerializedName("PhoneNumber")
    var phoneNumber: String
)
