/*
 * Gson-mapped redemption method and flag, with HTML stripping on by default.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class RedeemDiscount (
    @SerializedName("redemptionMethod")
    var redemptionMethod: String? = null,

    @SerializedName("stripHtml")
    var stripHtml: Boolean = true
)
