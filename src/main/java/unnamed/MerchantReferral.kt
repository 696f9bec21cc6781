package unnamed

import com.google.gson.annotations.SerializedName

/**
 * A merchant the member recommends for the discount program.
 */
data class MerchantReferral(
    @SerializedName("MerchantName")
    var merchantName: String? = null,

    @SerializedName("Address")
    var address: Address? = null,

    @SerializedName("PhoneNumber")
    var phoneNumber: String? = null
)
