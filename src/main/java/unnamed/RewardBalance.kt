package unnamed

import com.google.gson.annotations.SerializedName

/**
 * A fuel reward balance, ready for display (for example "$0.35/gal").
 */
data class RewardBalance(
    @SerializedName("RewardDisplay")
    var rewardDisplay: String? = null
)
