package unnamed

import androidx.lifecycle.MutableLiveData
import java.math.BigDecimal
import javax.inject.Inject

/**
 * The savings calculator: the member's redemptions, each with the amount saved on it, and their
 * total. The history is loaded when the view model is made.
 */
class SavingsCalculatorViewModel @Inject constructor(val repository: RedemptionHistoryService) : BaseViewModel() {

    val redemptionHistoryItems = MutableLiveData<List<RedemptionHistoryItem>>()

    val savingsTotal = MutableLiveData<BigDecimal>()

    init {
        repository.setListener(object : RedemptionHistoryService.Listener {
            override fun onRedemptionsLoaded(redemptions: Redemptions) {
                redemptionHistoryItems.value = redemptions.redemptions
                refreshSavings()
            }

            override fun onError(error: ApiError) {}
        })
        repository.getRedemptionHistory(null, null)
    }

    /** Adds up the amounts saved on the listed redemptions. */
    fun refreshSavings() {
        savingsTotal.value = redemptionHistoryItems.value.orEmpty()
            .fold(BigDecimal.ZERO) { total, item -> total + (item.amountSaved ?: BigDecimal.ZERO) }
    }
}
