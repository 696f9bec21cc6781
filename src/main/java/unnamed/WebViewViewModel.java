package unnamed;

import androidx.lifecycle.MutableLiveData;

import javax.inject.Inject;

/**
 * The in-app web screen's state: the request it was opened with, the URL to load, whether the page
 * has finished loading (true = loaded) and one-shot events for the screen.
 */
public final class WebViewViewModel extends BaseViewModel {
    public WebViewRequest request;
    public final MutableLiveData<String> url = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public final LiveEvent<Event<ResourceType>> events = new LiveEvent<>();

    @Inject
    public WebViewViewModel() {
    }
}
