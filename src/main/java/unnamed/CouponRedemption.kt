package unnamed

import com.google.gson.annotations.SerializedName

/**
 * The reply to redeeming a discount offer: how to redeem it (redemptionType) and what to show,
 * call or open for it.
 */
data class CouponRedemption(
    @SerializedName("RedemptionId")
    var redemptionId: String? = null,

    @SerializedName("RedemptionType")
    var redemptionType: RedemptionType? = null,

    @SerializedName("Display")
    var display: String? = null,

    @SerializedName("PhoneNumber")
    var phoneNumber: String? = null,

    @SerializedName("OfferHref")
    var offerHref: String? = null
)
