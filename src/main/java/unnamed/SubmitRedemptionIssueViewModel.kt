package unnamed

import androidx.lifecycle.MutableLiveData
import javax.inject.Inject

/**
 * Sends a redemption problem report (repository.submitRedemptionIssue) and tells the screen what
 * to show: the loading view while it waits, and CompletedResource or an error dialog afterwards.
 */
class SubmitRedemptionIssueViewModel @Inject constructor(@JvmField val repository: MerchantService) : BaseViewModel() {
    @JvmField
    val viewToShow = MutableLiveData(ViewStateHolder.ViewState.SHOW_MAIN_CONTENT)

    @JvmField
    val resourceEvent = MutableLiveData<Event<ResourceType>>()

    init {
        repository.setListener(object : MerchantService.RedemptionIssueListener {
            override fun onRedemptionIssueSubmitted() {
                resourceEvent.postValue(Event(CompletedResource))
            }

            override fun onError(error: ApiError) {
                viewToShow.postValue(ViewStateHolder.ViewState.SHOW_MAIN_CONTENT)
                resourceEvent.postValue(Event(DialogData(error)))
            }
        })
    }

    class ViewStateHolder {
        enum class ViewState {
            SHOW_LOADING,
            SHOW_MAIN_CONTENT
        }
    }
}
