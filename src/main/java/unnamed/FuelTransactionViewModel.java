package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import javax.inject.Inject;

/** The transaction history's tab: 0 earned, 1 redeemed; it opens on earned. */
public final class FuelTransactionViewModel extends ViewModel {
    public final MutableLiveData<Integer> selectedTab = new MutableLiveData<>(0);

    @Inject
    public FuelTransactionViewModel() {
    }

    public final void selectTab(int tab) {
        selectedTab.setValue(tab);
    }
}
