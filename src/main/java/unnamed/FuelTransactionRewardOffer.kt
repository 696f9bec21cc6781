/*
 * Carries a fuel transaction reward offer's type, read by Gson from JSON key Type.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class FuelTransactionRewardOffer(
    @SerializedName("Type") val type: String
)
