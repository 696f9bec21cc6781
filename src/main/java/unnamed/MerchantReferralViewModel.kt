package unnamed

import androidx.lifecycle.MutableLiveData
import javax.inject.Inject

/** Refer a Merchant: a referral without a merchant name gets a dialog; a sent one ends the screen. */
class MerchantReferralViewModel @Inject constructor(
    val service: MerchantReferralService
) : BaseViewModel(), MerchantReferralService.Listener {
    val events = MutableLiveData<Event<ResourceType>>()

    init {
        service.setListener(this)
    }

    fun submit(referral: MerchantReferral) {
        if (referral.merchantName.isNullOrBlank()) {
            events.value = Event(ErrorDialogRequest("Please enter the merchant's name.", null, null, null, null, null, null, null, null, null, null, null, null, null, null))
        } else {
            service.submitReferral(referral)
        }
    }

    override fun onReferralSent() {
        events.value = Event(CompletedResource)
    }

    override fun onError(error: ApiError) {
        events.value = Event(DialogData(error))
    }
}
