package unnamed

import androidx.lifecycle.MutableLiveData
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.math.BigDecimal
import javax.inject.Inject

/**
 * The discount shown on the details screen, the redemption the server answered with, and the
 * screen's one-shot events (dialogs; ErrorResponse for an error the screen handles itself).
 */
class DiscountDetailsViewModel @Inject constructor(private val repository: MerchantService) : BaseViewModel() {
    val discount = MutableLiveData<Discount>()
    val redemption = MutableLiveData<CouponRedemption>()
    val events = MutableLiveData<Event<ResourceType>>()

    init {
        repository.setListener(object : MerchantService.RedemptionListener {
            override fun onRedeemed(result: CouponRedemption) {
                redemption.postValue(result)
            }

            override fun onError(error: ApiError) {
                events.postValue(Event(if (error.code == FUEL_ERROR_CODE) ErrorResponse(error) else DialogData(error)))
            }
        })
    }

    /** Redeems the shown discount the way the member chose; the reply lands in redemption. */
    fun redeem(action: CouponAction, method: RedemptionType) {
        val offerId = discount.value?.discountOfferId ?: return
        FirebaseCrashlytics.getInstance().log("DiscountDetailsViewModel | redeem | $action | $method")
        repository.redeemDiscount(offerId.toString(), RedeemDiscount(method.apiValue.toString()))
    }

    /** A coupon the member did not use is no redemption: it is withdrawn. */
    fun recordResult(action: CouponAction) {
        val redemptionId = redemption.value?.redemptionId ?: return
        if (action == CouponAction.DID_NOT_USE) {
            repository.deleteRedemption(redemptionId)
        }
    }

    /** The amount saved is stored on the redemption; one that is not a number stores nothing. */
    fun recordSavings(action: CouponAction, amount: Double?) {
        val redemptionId = redemption.value?.redemptionId ?: return
        FirebaseCrashlytics.getInstance().log("DiscountDetailsViewModel | recordSavings | $action")
        repository.updateRedemption(redemptionId, MemberRedemption(amount?.let { BigDecimal.valueOf(it) }))
    }

    private companion object {
        /** The server's code for a discount that needs the fuel benefit set up first. */
        const val FUEL_ERROR_CODE = 1096
    }
}
