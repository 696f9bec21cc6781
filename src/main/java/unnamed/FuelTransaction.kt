package unnamed

import com.google.gson.annotations.SerializedName

/**
 * referenceId and transactionDateTime have no defaults; the other fields may be omitted, and
 * rewards then starts as an empty list.
 */
data class FuelTransaction(
        /** Reference number for the transaction */
        @SerializedName("ReferenceId") val referenceId: String,
        /** Retailer name at which transaction took place */
        @SerializedName("RetailerName") val retailerName: String? = null,
        /** Date on which transaction took place */
        @SerializedName("TransactionDateTime") val transactionDateTime: String,
        /** Transaction amount for display */
        @SerializedName("TransactionAmountDisplay") val transactionAmountDisplay: String? = null,
        /** Rewards for the transaction */
        @SerializedName("Rewards") val rewards: List<Reward> = ArrayList()
) {
    /** Used by Gson so that the defaults above are applied to omitted fields */
    private constructor() : this(referenceId = "", transactionDateTime = "")
}
