package unnamed

import com.google.gson.annotations.SerializedName

/**
 * The reward of one fuel transaction: earned (amountDisplay, with the offers that earned it) or
 * redeemed (redeemedDisplay).
 */
data class Reward(
    @SerializedName("AmountDisplay")
    var amountDisplay: String? = null,

    @SerializedName("RedeemedDisplay")
    var redeemedDisplay: String? = null,

    @SerializedName("Offers")
    var offers: List<FuelTransactionRewardOffer>? = null
)
