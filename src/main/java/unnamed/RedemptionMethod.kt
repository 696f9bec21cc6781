/*
 * Gson-mapped holder for one nullable redemption method string.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class RedemptionMethod(
    @SerializedName("RedemptionMethod")
    var redemptionMethod: String? = null
)
