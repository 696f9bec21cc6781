/*
 * Backs a paged merchant list. A LivePagedListBuilder fetches pages of MerchantLocation from
 * dataSourceFactory on a five-thread pool, while two switchMap streams follow state held by
 * whichever data source the factory emits. loadState merges those two streams into one integer
 * through PagingStateObserver. Listeners registered with MerchantService patch rows of the current
 * list in place and post the changed position to updatedIndexEvent, or post dialogs and discounts
 * to errorEvent. retry resets loadState and invalidates the current data source, and onCleared
 * shuts the pool down.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.paging.DataSource;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

public final class MerchantListViewModel extends BaseViewModel {
    public MerchantDataSourceFactory dataSourceFactory;
    public final Executor executor;

    /**
     * Carries both ApiError dialogs and DiscountResult values from onDiscountLoaded, so observers
     * must tell the two content kinds apart.
     */
    public final LiveEvent<Event<ResourceType>> errorEvent;
    /**
     * Position in merchantListItems of a row that was changed in place, for redrawing just that
     * row.
     */
    public final MutableLiveData<Integer> updatedIndexEvent;
    public final LiveData<PagedList<MerchantLocation>> merchantListItems;
    public LiveData<MerchantListDataSource> dataSource;
    public MerchantService repository;
    public UserLocationTracker geoHelper;
    public final LiveData<NetworkState> networkState;
    public final LiveData<NetworkState> initialLoad;
    /**
     * Codes as set by PagingStateObserver: 0 on construction and retry, 1 success, 2 failed
     * initial load, 3 no results.
     */
    public final MediatorLiveData<Integer> loadState = new MediatorLiveData<>();

    public static final Companion Companion = new Companion(null);

    /**
     * All wiring happens here: paging streams, load-state sources and four service listeners. The
     * listeners may hear from the server on another thread, so they post their values.
     */
    @Inject
    public MerchantListViewModel(SessionManager session, ServerConfig urls, MerchantDataSourceFactory factory, MerchantService merchantService, UserLocationTracker geoHelper) {
        Intrinsics.checkNotNullParameter(session, "session");
        Intrinsics.checkNotNullParameter(urls, "urls");
        Intrinsics.checkNotNullParameter(factory, "factory");
        Intrinsics.checkNotNullParameter(merchantService, "merchantService");
        Intrinsics.checkNotNullParameter(geoHelper, "geoHelper");
        this.dataSourceFactory = factory;
        this.repository = merchantService;
        this.geoHelper = geoHelper;
        this.errorEvent = new LiveEvent<>();
        this.updatedIndexEvent = new MutableLiveData<>();
        // Starts at 0 before either paging source has reported anything.
        this.loadState.setValue(0);
        // This pool is the page fetch executor; it is created here and shut down in onCleared.
        ExecutorService newFixedThreadPool = Executors.newFixedThreadPool(5);
        Intrinsics.checkNotNullExpressionValue(newFixedThreadPool, "Executors.newFixedThreadPool(5)");
        this.executor = newFixedThreadPool;
        // Also stores the factory's source stream in dataSource. NETWORK_STATE picks
        // networkState from each data source it emits.
        LiveData<NetworkState> switchMap = Transformations.switchMap(this.dataSource = this.dataSourceFactory.sourceLiveData, StateSelector.NETWORK_STATE);
        Intrinsics.checkNotNullExpressionValue(switchMap, "Transformations.switchMa\u2026ce.networkState\n        }");
        this.networkState = switchMap;
        // initialLoad follows the loadStateLiveData of the latest data source, switching whenever
        // sourceLiveData emits a new one.
        LiveData<NetworkState> switchMap2 = Transformations.switchMap(this.dataSourceFactory.sourceLiveData, StateSelector.INITIAL_LOADING);
        Intrinsics.checkNotNullExpressionValue(switchMap2, "Transformations.switchMa\u2026.initialLoading\n        }");
        this.initialLoad = switchMap2;
        // Pages of 50 with an initial hint of 50 and prefetch 50 items from the edge; without
        // placeholders the list holds only loaded rows, so indexOf positions match the loaded
        // rows.
        PagedList.Config config = new PagedList.Config.Builder().setPageSize(50).setPrefetchDistance(50)
                .setEnablePlaceholders(false).setInitialLoadSizeHint(50).build();
        Intrinsics.checkNotNullExpressionValue(config, "PagedList.Config.Builder\u2026 .setPageSize(50).build()");
        MerchantDataSourceFactory factory2 = this.dataSourceFactory;
        if (factory2 != null) {
            Executor executor3 = this.executor;
            // Page loads run on the pool; the resulting PagedList reaches observers through
            // LiveData.
            LiveData<PagedList<MerchantLocation>> liveData = new LivePagedListBuilder<>(factory2, config).setFetchExecutor(executor3).build();
            Intrinsics.checkNotNullExpressionValue(liveData, "LivePagedListBuilder<Lon\u2026\n                .build()");
            this.merchantListItems = liveData;
            // The index-0 observer maps failed, noResults and success of the initial load; the
            // index-1 observer maps only noResults and success, so a failure while loading later
            // pages does not set 2.
            this.loadState.addSource(this.initialLoad, new PagingStateObserver<>(0, this));
            this.loadState.addSource(this.networkState, new PagingStateObserver<>(1, this));
            // Callbacks use postValue because they may arrive off the main thread.
            this.repository.setListener(new MerchantService.DiscountsListener() {
                @Override
                public void onError(ApiError errorResponse) {
                    Intrinsics.checkNotNullParameter(errorResponse, "errorResponse");
                    // Errors from every listener become the same DialogData event on errorEvent.
                    MerchantListViewModel.this.errorEvent.postValue(new Event<>(new DialogData(errorResponse, null, null, null, null, null, 62)));
                }

                @Override
                public void onDiscountsLoaded(MerchantLocation item, List<Discount> result) {
                    Integer indexOf;
                    Intrinsics.checkNotNullParameter(item, "item");
                    Intrinsics.checkNotNullParameter(result, "result");
                    // Rows are located by equality in the currently loaded list. updatedIndexEvent
                    // hears only of a row that is in it.
                    PagedList<MerchantLocation> items = MerchantListViewModel.this.merchantListItems.getValue();
                    int index = items != null ? items.indexOf(item) : -1;
                    indexOf = index != -1 ? Integer.valueOf(index) : null;
                    if (indexOf != null) {
                        // The row is looked up again in the current list before it is changed.
                        PagedList<MerchantLocation> currentItems = MerchantListViewModel.this.merchantListItems.getValue();
                        if (currentItems != null) {
                            MerchantLocation merchantLocation = currentItems.get(indexOf.intValue());
                            if (merchantLocation != null) {
                                // The loaded row, equal to item, gets the discounts; the list
                                // itself is mutated, so observers learn of it only through
                                // updatedIndexEvent.
                                merchantLocation.setDiscounts(result);
                            }
                        }
                        MerchantListViewModel.this.updatedIndexEvent.postValue(indexOf);
                    }
                }
            });
            this.repository.setListener(new MerchantService.FavoriteAddListener() {
                @Override
                public void onError(ApiError errorResponse) {
                    Intrinsics.checkNotNullParameter(errorResponse, "errorResponse");
                    MerchantListViewModel.this.errorEvent.postValue(new Event<>(new DialogData(errorResponse, null, null, null, null, null, 62)));
                }

                @Override
                public void onFavoriteAdded(MerchantLocation item, FavoriteMerchant result) {
                    Integer indexOf;
                    Intrinsics.checkNotNullParameter(item, "item");
                    Intrinsics.checkNotNullParameter(result, "result");
                    PagedList<MerchantLocation> items = MerchantListViewModel.this.merchantListItems.getValue();
                    int index = items != null ? items.indexOf(item) : -1;
                    indexOf = index != -1 ? Integer.valueOf(index) : null;
                    if (indexOf != null) {
                        PagedList<MerchantLocation> currentItems = MerchantListViewModel.this.merchantListItems.getValue();
                        if (currentItems != null) {
                            MerchantLocation merchantLocation = currentItems.get(indexOf.intValue());
                            if (merchantLocation != null) {
                                // The flag and id are copied from item, the object the service
                                // passed back, onto the equal row held in the list.
                                merchantLocation.setFavorite(item.isFavorite());
                                merchantLocation.setFavoriteId(item.getFavoriteId());
                            }
                        }
                        MerchantListViewModel.this.updatedIndexEvent.postValue(indexOf);
                    }
                }
            });
            // Removal is handled like addition: flag and id come from item, and there is no result
            // object.
            this.repository.setListener(new MerchantService.FavoriteRemoveListener() {
                @Override
                public void onError(ApiError errorResponse) {
                    Intrinsics.checkNotNullParameter(errorResponse, "errorResponse");
                    MerchantListViewModel.this.errorEvent.postValue(new Event<>(new DialogData(errorResponse, null, null, null, null, null, 62)));
                }

                @Override
                public void onFavoriteRemoved(MerchantLocation item) {
                    Integer indexOf;
                    Intrinsics.checkNotNullParameter(item, "item");
                    PagedList<MerchantLocation> items = MerchantListViewModel.this.merchantListItems.getValue();
                    int index = items != null ? items.indexOf(item) : -1;
                    indexOf = index != -1 ? Integer.valueOf(index) : null;
                    if (indexOf != null) {
                        PagedList<MerchantLocation> currentItems = MerchantListViewModel.this.merchantListItems.getValue();
                        if (currentItems != null) {
                            MerchantLocation merchantLocation = currentItems.get(indexOf.intValue());
                            if (merchantLocation != null) {
                                merchantLocation.setFavorite(item.isFavorite());
                                merchantLocation.setFavoriteId(item.getFavoriteId());
                            }
                        }
                        MerchantListViewModel.this.updatedIndexEvent.postValue(indexOf);
                    }
                }
            });
            this.repository.setListener(new MerchantService.DiscountListener() {
                @Override
                public void onDiscountLoaded(Discount result) {
                    Intrinsics.checkNotNullParameter(result, "result");
                    // A loaded discount is posted on errorEvent wrapped as DiscountResult, not as
                    // a dialog.
                    MerchantListViewModel.this.errorEvent.postValue(new Event<>(new DiscountResult(result)));
                }

                @Override
                public void onError(ApiError errorResponse) {
                    Intrinsics.checkNotNullParameter(errorResponse, "errorResponse");
                    MerchantListViewModel.this.errorEvent.postValue(new Event<>(new DialogData(errorResponse, null, null, null, null, null, 62)));
                }
            });
            return;
        }
        // Reached only when dataSourceFactory is null, before any listener is registered.
        throw new IllegalArgumentException("DataSource.Factory must be provided");
    }

    public final LiveData<PagedList<MerchantLocation>> getMerchantListItems() {
        ToStringHelper.newBuilder("merchantListItems: ").append(this.merchantListItems).toString();
        return this.merchantListItems;
    }

    public final void retry() {
        // Resetting to 0 first clears a shown failure until the new source reports; invalidate
        // makes the paging library build a new data source through the factory.
        this.loadState.setValue(0);
        PagedList<MerchantLocation> pagedList = this.merchantListItems.getValue();
        if (pagedList != null) {
            DataSource dataSource = pagedList.getDataSource();
            if (dataSource != null) {
                dataSource.invalidate();
            }
        }
    }

    @Override
    protected void onCleared() {
        // The cast holds because executor was created as an ExecutorService; shutdown lets queued
        // fetches finish but accepts no new ones.
        super.onCleared();
        ((ExecutorService) this.executor).shutdown();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
