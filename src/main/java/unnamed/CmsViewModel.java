package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import javax.inject.Inject;

/** A fuel CMS page: the panel to show, the page's text and its error events. */
public final class CmsViewModel extends ViewModel {
    public final FuelDataService cmsProvider;
    public final MutableLiveData<Views.ViewState> viewState = new MutableLiveData<>();
    public final MutableLiveData<String> cmsText = new MutableLiveData<>();
    public final MutableLiveData<Event<ResourceType>> error = new MutableLiveData<>();

    @Inject
    public CmsViewModel(FuelDataService cmsProvider) {
        this.cmsProvider = cmsProvider;
    }

    public static final class Views {
        private Views() {
        }

        /** The screen switches on the order: loading, content, error. */
        public enum ViewState {
            SHOW_LOADING,
            SHOW_MAIN_CONTENT,
            SHOW_ERROR
        }
    }
}
