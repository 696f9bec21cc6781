package unnamed;

import androidx.lifecycle.MutableLiveData;

import javax.inject.Inject;

/**
 * The loan-payment screen: the sign-on form it posts, whether the page has loaded (true shows the
 * web view) and one-shot events for the screen.
 */
public final class PayigyWebViewModel extends BaseViewModel {
    public PayigyDependencies dependencies;
    public final MutableLiveData<PayigyResponse> webData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isLoading = new MutableLiveData<>(Boolean.FALSE);
    public final LiveEvent<Event<ResourceType>> navigationEvents = new LiveEvent<>();

    @Inject
    public PayigyWebViewModel() {
    }
}
