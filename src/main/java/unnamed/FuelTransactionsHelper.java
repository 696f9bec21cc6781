/*
 * Builds two paged lists, earned and redeemed, from factories that each make a new data source
 * over the transactions service, and publishes every new source so the loading state can follow
 * whichever source is current. Paging calls a factory again when a source is invalidated, and
 * switchMap then moves the state LiveData to the new source.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.paging.DataSource;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import javax.inject.Inject;

/**
 * The earned and redeemed fuel transaction lists, paged from the transactions service, with the
 * loading state of their current source.
 */
public final class FuelTransactionsHelper extends ViewModel {
    public final FuelTransactionsViewModel service;
    public final MutableLiveData<EarnedTransactionsDataSource> earnedSource = new MutableLiveData<>();
    public final MutableLiveData<RedeemedFuelDataSource> redeemedSource = new MutableLiveData<>();
    public final LiveData<PagedList<EarnedTransaction>> earnedList;
    public final LiveData<PagedList<FuelRedeemedItem>> redeemedList;
    public final LiveData<NetworkState> earnedState;
    public final LiveData<NetworkState> redeemedState;

    @Inject
    public FuelTransactionsHelper(FuelTransactionsViewModel service) {
        this.service = service;
        // Pages of 10 with no placeholders, shared by both lists; keys are Long.
        PagedList.Config config = new PagedList.Config.Builder().setPageSize(10).setEnablePlaceholders(false).build();
        earnedList = new LivePagedListBuilder<>(new DataSource.Factory<Long, EarnedTransaction>() {
            @Override
            public DataSource<Long, EarnedTransaction> create() {
                EarnedTransactionsDataSource source = new EarnedTransactionsDataSource(service);
                // postValue rather than setValue because paging may call create on a background
                // thread, where setValue would throw.
                earnedSource.postValue(source);
                return source;
            }
        }, config).build();
        redeemedList = new LivePagedListBuilder<>(new DataSource.Factory<Long, FuelRedeemedItem>() {
            @Override
            public DataSource<Long, FuelRedeemedItem> create() {
                RedeemedFuelDataSource source = new RedeemedFuelDataSource(service);
                redeemedSource.postValue(source);
                return source;
            }
        }, config).build();
        // Until the first source is posted these emit nothing; earned follows afterState, redeemed
        // follows state.
        earnedState = Transformations.switchMap(earnedSource, source -> source.afterState);
        redeemedState = Transformations.switchMap(redeemedSource, source -> source.state);
    }
}
