package unnamed

import com.google.gson.annotations.SerializedName

/**
 * The merchants handed to the map screen as one JSON extra.
 */
data class Merchants(
    @SerializedName("Merchants")
    var merchants: List<MerchantLocation>? = null
)
