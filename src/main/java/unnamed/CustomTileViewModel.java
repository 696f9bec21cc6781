package unnamed;

import androidx.lifecycle.MutableLiveData;

import javax.inject.Inject;

/**
 * A custom tile's screen: the request, which of loading / content / error shows, the sanitized
 * content, and one-shot events (an error dialog when the content is not valid).
 */
public final class CustomTileViewModel extends BaseViewModel {
    public CustomTileRequest request;
    public final Sanitizer sanitizer;
    public final MutableLiveData<Status.LoadState> status = new MutableLiveData<>();
    public final MutableLiveData<ValidatedMessage> content = new MutableLiveData<>();
    public final LiveEvent<Event<ResourceType>> events = new LiveEvent<>();

    @Inject
    public CustomTileViewModel(Sanitizer sanitizer) {
        this.sanitizer = sanitizer;
    }

    public static final class Status {
        /** The order is used: ordinal 0 loading, 1 main content, 2 error. */
        public enum LoadState {
            SHOW_LOADING,
            SHOW_MAIN_CONTENT,
            SHOW_ERROR
        }
    }
}
