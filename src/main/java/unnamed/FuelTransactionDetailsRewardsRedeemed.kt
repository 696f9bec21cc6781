/*
 * Holds display strings for a fuel transaction's redeemed rewards, mapped from JSON keys by Gson.
 * Only the price-per-gallon-redeemed value must be supplied, and the rest default to empty
 * strings.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class FuelTransactionDetailsRewardsRedeemed(
    @SerializedName("PricePerGallonRedeemedDisplay")
    val pricePerGallonRedeemedDisplay: String,
    @SerializedName("GallonsDispensed")
    val gallonsDispensed: String = "",
    @SerializedName("DiscountedGallons")
    var discountedGallons: String = "",
    @SerializedName("RetailPricePerGallonDisplay")
    var retailPricePerGallonDisplay: String = "",
    @SerializedName("DiscountedPricePerGallonDisplay")
    var discountedPricePerGallonDisplay: String = "",
    @SerializedName("TotalRedeemedDisplay")
    var totalRedeemedDisplay: String = ""
)
