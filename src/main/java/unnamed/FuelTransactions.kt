/*
 * Holds one page of fuel transactions plus the total record and page counts, mapped by Gson from
 * the annotated keys.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class FuelTransactions(

    @SerializedName("TotalRecordCount")
    var totalRecordCount: Int = 0,

    @SerializedName("TotalPages")
    var totalPages: Int = 0,

    @SerializedName("Transactions")
    var transactions: MutableList<FuelTransaction> = mutableListOf()
)
