/*
 * Exposes one fuel transaction's details to the view by registering a listener with the
 * transactions service, which writes the detail or an error event into this view model's LiveData.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import javax.inject.Inject;

/** One fuel transaction's details, loaded through the transactions service. */
public final class FuelTransactionDetailViewModel extends ViewModel {
    public final FuelTransactionsViewModel repository;
    public final MutableLiveData<FuelTransactionDetail> detailsLiveData = new MutableLiveData<>();
    public final MutableLiveData<Event<ResourceType>> resourceEvents = new MutableLiveData<>();

    @Inject
    public FuelTransactionDetailViewModel(FuelTransactionsViewModel repository) {
        this.repository = repository;
        repository.setListener(new FuelTransactionsViewModel.TransactionDetailListener() {
            @Override
            public void onDetailLoaded(FuelTransactionDetail detail, int type) {
                detailsLiveData.setValue(detail);
            }

            @Override
            public void onError(ApiError error) {
                // Errors reach the view as a one-shot DialogData event.
                resourceEvents.setValue(new Event<>(new DialogData(error)));
            }
        });
    }
}
