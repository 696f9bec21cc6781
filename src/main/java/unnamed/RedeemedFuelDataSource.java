/*
 * Loads redeemed-fuel transactions from FuelTransactionsViewModel into a paged list keyed by page
 * number, with pages counted from 1. Each load first installs a new listener on the view model and
 * then requests a page. The view model's reply therefore reaches whichever load set the listener
 * last. Two LiveData streams report progress: state follows every load, while pageState is set at
 * the start of the initial load and on its outcomes, and on a later page's success but not its
 * failure.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.MutableLiveData;
import unnamed.ApiError;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;

public final class RedeemedFuelDataSource extends PagedDataSource<Long, FuelRedeemedItem> {

    public static final Companion Companion = new Companion(null);

    public final FuelTransactionsViewModel transactionsService;
    public final MutableLiveData<NetworkState> state;
    public final MutableLiveData<NetworkState> pageState;

    public RedeemedFuelDataSource(FuelTransactionsViewModel transactionsService) {
        Intrinsics.checkNotNullParameter(transactionsService, "transactionsService");
        this.transactionsService = transactionsService;
        state = new MutableLiveData<>();
        pageState = new MutableLiveData<>();
    }

    @Override
    public void loadInitial(LoadInitialParams<Long> params, final LoadInitialCallback<Long, FuelRedeemedItem> callback) {
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(callback, "callback");
        Intrinsics.checkNotNullParameter("FR_RedeemedDataSource", "tag");

        // Both streams show running, so observers of the first page and of the whole list see
        // loading at once.
        pageState.postValue(NetworkState.running);
        state.postValue(NetworkState.running);

        // The listener is swapped on each load, so only one outstanding request can deliver
        // results to a callback.
        transactionsService.setListener(new FuelTransactionsViewModel.RedeemedTransactionsListener() {
            @Override
            public void onRedeemedLoaded(List<FuelRedeemedItem> items, int totalPages, int totalCount) {
                Intrinsics.checkNotNullParameter(items, "items");

                // An empty first page posts noResults and never calls the callback, so the list
                // stays unloaded.
                if (!items.isEmpty()) {
                    pageState.postValue(NetworkState.success);
                    state.postValue(NetworkState.success);
                    // The first load always asks for page 1, so there is no previous key, and the
                    // next is 2 unless page 1 is the last; items start at position 0.
                    callback.onResult(items, 0, totalCount, null, totalPages > 1 ? Long.valueOf(2L) : null);
                } else {
                    pageState.postValue(NetworkState.noResults);
                    state.postValue(NetworkState.noResults);
                }
            }

            @Override
            public void onError(ApiError errorResponse) {
                Intrinsics.checkNotNullParameter(errorResponse, "errorResponse");
                // Both streams get the same failed state, carrying the API's message.
                NetworkState.Status failed = NetworkState.Status.FAILED;
                pageState.postValue(new NetworkState(failed, errorResponse.message, null));
                state.postValue(new NetworkState(failed, errorResponse.message, null));
            }
        });
        // The listener is set before the request, so a reply that arrives right away still finds
        // it.
        transactionsService.getRedeemedFuelTransactions(1);
    }

    @Override
    public void loadBefore(LoadParams<Long> params, LoadCallback<Long, FuelRedeemedItem> callback) {
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(callback, "callback");
    }

    @Override
    public void loadAfter(final LoadParams<Long> params, final LoadCallback<Long, FuelRedeemedItem> callback) {
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(callback, "callback");

        // Only state goes to running here, so pageState keeps showing the first page's result
        // while more pages load.
        state.postValue(NetworkState.running);
        transactionsService.setListener(new FuelTransactionsViewModel.RedeemedTransactionsListener() {
            @Override
            public void onRedeemedLoaded(List<FuelRedeemedItem> items, int totalPages, int totalCount) {
                Intrinsics.checkNotNullParameter(items, "items");

                pageState.postValue(NetworkState.success);
                state.postValue(NetworkState.success);
                Long navigationPage = params.key;
                Long next = null;
                // no next key once the last page has been loaded
                if (!(navigationPage != null && navigationPage == totalPages)) {
                    next = params.key + 1;
                }
                callback.onResult(items, next);
            }

            @Override
            public void onError(ApiError errorResponse) {
                Intrinsics.checkNotNullParameter(errorResponse, "errorResponse");
                // A failed later page updates only state; pageState keeps its last value.
                state.postValue(new NetworkState(NetworkState.Status.FAILED, errorResponse.message, null));
            }
        });
        // The Long key goes through its decimal string into an int, so a key outside the int range
        // throws NumberFormatException.
        transactionsService.getRedeemedFuelTransactions(Integer.parseInt(String.valueOf(params.key.longValue())));
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
