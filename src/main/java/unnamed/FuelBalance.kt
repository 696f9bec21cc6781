/*
 * Wraps an optional reward balance that Gson reads from the RewardBalance key.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class FuelBalance (
    @SerializedName("RewardBalance") var rewardBalance: RewardBalance? = null,
)
