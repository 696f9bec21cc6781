/*
 * Holds one fuel transaction record for Gson, which binds each property to its capitalized JSON
 * key through SerializedName.
 */
package unnamed

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor; keys missing from
 * the JSON then keep these defaults, leaving the two reward lists empty and the other fields null.
 */
data class FuelTransactionDetails(
        @SerializedName("Rewards") val rewards: MutableList<Reward> = mutableListOf(),
        @SerializedName("RewardsEarned") val rewardsEarned: MutableList<FuelTransactionRewardsEarned> = mutableListOf(),
        @SerializedName("RewardMonthYear") var rewardMonthYear: String? = null,
        @SerializedName("ReferenceId") var referenceId: String? = null,
        @SerializedName("RetailerName") var retailerName: String? = null,
        @SerializedName("Address") var address: Address? = null,
        @SerializedName("TransactionType") var transactionType: String? = null,
        @SerializedName("RewardsRedeemed") var rewardsRedeemed: FuelTransactionDetailsRewardsRedeemed? = null,
        @SerializedName("TransactionAmountDisplay") var transactionAmountDisplay: String? = null,
        @SerializedName("TransactionDateTime") var transactionDateTime: String? = null
)
