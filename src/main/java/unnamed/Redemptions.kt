package unnamed

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * The member's redemption history (GET members/{memberId}/redemptions) with its savings total.
 */
data class Redemptions(
    @SerializedName("TotalSavings")
    var totalSavings: BigDecimal? = null,

    @SerializedName("Redemptions")
    var redemptions: MutableList<RedemptionHistoryItem> = mutableListOf()
)

/**
 * One redemption of the history; amountSaved is what the member entered as saved.
 */
data class RedemptionHistoryItem(
    @SerializedName("RedemptionId")
    var redemptionId: String? = null,

    @SerializedName("Savings")
    var amountSaved: BigDecimal? = null
)
