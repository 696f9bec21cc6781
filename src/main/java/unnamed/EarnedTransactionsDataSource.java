/*
 * Pages earned fuel transactions into a paged list, keyed by page number starting at 1.
 * loadInitial asks the shared transactions service for page 1, and loadAfter asks for the page in
 * params.key. Each load installs a fresh listener on the service, and that listener publishes the
 * results to the paging callback and the network-state events. Because the service keeps one
 * listener, a response reaches only the load that set its listener most recently. Paging runs
 * forward only.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;

public final class EarnedTransactionsDataSource extends PagedDataSource<Long, EarnedTransaction> {

  public static final EarnedTransactionsDataSource.Companion Companion = new EarnedTransactionsDataSource.Companion(
      (DefaultConstructorMarker) null);
  /**
   * Reports the state of loads after the first page, and the initial callbacks also write to it so
   * that both events agree.
   */
  public final LiveEvent<NetworkState> afterState;
  /**
   * Reports the state of the first-page load, and the success path of loadAfter also sets it to
   * success.
   */
  public final LiveEvent<NetworkState> initialState;
  public final FuelTransactionsViewModel transactionsService;

  @Override
  public void loadAfter(final LoadParams<Long> params,
      final LoadCallback<Long, EarnedTransaction> callback) {
    Intrinsics.checkParameterIsNotNull(params, "params");
    Intrinsics.checkParameterIsNotNull(callback, "callback");
    // postValue is used here because load calls may come from a background thread, while the
    // listener callbacks use setValue.
    this.afterState.postValue(NetworkState.running);
    this.transactionsService
        .setListener(new FuelTransactionsViewModel.EarnedTransactionsListener() {
          @Override
          public void onError(ApiError errorResponse) {
            Intrinsics.checkParameterIsNotNull(errorResponse, "errorResponse");
            EarnedTransactionsDataSource.this.afterState
                .setValue(new NetworkState(NetworkState.Status.FAILED, errorResponse.message, null));
          }

          @Override
          public void onTransactionsLoaded(List<EarnedTransaction> items, int lastPage, int totalCount) {
            Intrinsics.checkParameterIsNotNull(items, "items");
            NetworkState success = NetworkState.success;
            EarnedTransactionsDataSource.this.initialState.setValue(success);
            EarnedTransactionsDataSource.this.afterState.setValue(success);
            // For example, key 3 with lastPage 5 gives a next key of 4, while key 5 with lastPage
            // 5 gives null and paging stops.
            Long key = params.key;
            // There is no next page once the last page has been loaded
            Long nextKey = key == null || key.longValue() != lastPage
                ? Long.valueOf(params.key.longValue() + 1L) : null;
            callback.onResult(items, nextKey);
          }
        });
    FuelTransactionsViewModel service = this.transactionsService;
    // The Long key is turned into an int through its decimal text, for example 3L becomes "3" and
    // then 3, and a key outside the int range throws NumberFormatException.
    int page = Integer.parseInt(String.valueOf(params.key.longValue()));

    service.getEarnedFuelTransactions(page);
  }

  /**
   * Does no loading, since pages are only appended after the first one.
   */
  @Override
  public void loadBefore(LoadParams<Long> params,
      LoadCallback<Long, EarnedTransaction> callback) {
    Intrinsics.checkParameterIsNotNull(params, "params");
    Intrinsics.checkParameterIsNotNull(callback, "callback");
  }

  @Override
  public void loadInitial(LoadInitialParams<Long> params,
      final LoadInitialCallback<Long, EarnedTransaction> callback) {
    Intrinsics.checkParameterIsNotNull(params, "params");
    Intrinsics.checkParameterIsNotNull(callback, "callback");
    NetworkState running = NetworkState.running;
    this.initialState.postValue(running);
    this.afterState.postValue(running);
    this.transactionsService
        .setListener(new FuelTransactionsViewModel.EarnedTransactionsListener() {
          @Override
          public void onError(ApiError errorResponse) {
            Intrinsics.checkParameterIsNotNull(errorResponse, "errorResponse");
            NetworkState.Status status = NetworkState.Status.FAILED;
            EarnedTransactionsDataSource.this.initialState
                .setValue(new NetworkState(status, errorResponse.message, null));
            EarnedTransactionsDataSource.this.afterState
                .setValue(new NetworkState(status, errorResponse.message, null));
          }

          @Override
          public void onTransactionsLoaded(List<EarnedTransaction> items, int lastPage, int totalCount) {
            Intrinsics.checkParameterIsNotNull(items, "items");
            // An empty first page does not call the paging callback at all and only publishes
            // noResults on both events.
            if (!items.isEmpty()) {
              NetworkState success = NetworkState.success;
              EarnedTransactionsDataSource.this.initialState.setValue(success);
              EarnedTransactionsDataSource.this.afterState.setValue(success);
              // The first page is 1, so the following one is 2 unless page 1 is the last
              callback.onResult(items, 0, totalCount, null, lastPage > 1 ? Long.valueOf(2L) : null);
            } else {
              NetworkState empty = NetworkState.noResults;
              EarnedTransactionsDataSource.this.initialState.setValue(empty);
              EarnedTransactionsDataSource.this.afterState.setValue(empty);
            }
          }
        });

    // Always requests page 1, matching the fixed next key of 2 in the callback above.
    this.transactionsService.getEarnedFuelTransactions(1);
  }

  public EarnedTransactionsDataSource(FuelTransactionsViewModel transactionsService) {
    Intrinsics.checkParameterIsNotNull(transactionsService, "transactionsService");
    this.transactionsService = transactionsService;
    this.initialState = new LiveEvent<>();
    this.afterState = new LiveEvent<>();
  }

  public static final class Companion {

    public Companion(DefaultConstructorMarker marker) {
    }
  }
}
