package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import javax.inject.Inject;

/**
 * The bank-link terms screen: the terms HTML, the panel to show, and its events. Accepted terms
 * post PlaidErrorResource(1140), which opens the bank link.
 */
public final class PlaidTermsViewModel extends ViewModel {
    public final FuelDataService dataService;
    public final MutableLiveData<PlaidTermsCompanion.LoadState> uiState = new MutableLiveData<>();
    public final MutableLiveData<String> htmlState = new MutableLiveData<>();
    public final LiveEvent<Event<ResourceType>> contentState = new LiveEvent<>();

    @Inject
    public PlaidTermsViewModel(FuelDataService dataService) {
        this.dataService = dataService;
        uiState.setValue(PlaidTermsCompanion.LoadState.SHOW_LOADING);
        dataService.setListener(new FuelDataService.PlaidTermsListener() {
            @Override
            public void onComplete() {
                contentState.setValue(new Event<>(new PlaidErrorResource(1140)));
            }

            @Override
            public void onError(ApiError error) {
                uiState.setValue(PlaidTermsCompanion.LoadState.SHOW_MAIN_CONTENT);
                contentState.setValue(new Event<>(new DialogData(error)));
            }
        });
    }

    public static final class PlaidTermsCompanion {
        private PlaidTermsCompanion() {
        }

        /** The screen switches on the order: loading, content. */
        public enum LoadState {
            SHOW_LOADING,
            SHOW_MAIN_CONTENT
        }
    }
}
