package unnamed

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * A member's redemption. As the body of PATCH members/{memberId}/redemptions/{redemptionId} it
 * carries only the amount saved; handed on to the "had a problem" screen it carries the
 * redemption itself. Gson leaves the null one out of the JSON.
 */
data class MemberRedemption(
    @SerializedName("Redemption")
    var redemption: CouponRedemption? = null,

    @SerializedName("AmountSaved")
    var amountSaved: BigDecimal? = null
) {
    constructor(amountSaved: BigDecimal?) : this(null, amountSaved)
}
