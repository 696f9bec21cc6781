/*
 * Exposes a paged provider list and a single screen-state number derived from loading progress.
 * LivePagedListBuilder pulls pages of 50 from the injected data source factory on a five-thread
 * pool. Transformations.switchMap follows whichever ProviderDataSource the factory currently
 * publishes and exposes that source's network and initial-load states. stateMediator merges both
 * into 1 for success, 2 for a failed initial load and 3 for no results. 0 is set at construction
 * and again by retry.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.paging.DataSource;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

public final class ProviderListViewModel extends BaseViewModel {
    public static final Companion Companion = new Companion();
    private static final int PAGE_SIZE = 50;
    public UserLocationTracker geoHelper;
    public ProviderListDataSourceFactory factory;
    public GridMenuService gridMenuService;
    public ServerConfig urls;

    public final MutableLiveData<Event<ResourceType>> results = new MutableLiveData<>();
    public final MutableLiveData<Integer> requestedPage = new MutableLiveData<>();

    /**
     * Holds 0 at start and on retry, then 1, 2 or 3 from the observers set up in the constructor.
     */
    public final MutableViewStateLiveData<Integer> stateMediator;
    public GridMenuItems gridMenuItems;
    /**
     * Fixed pool of five threads used as the paging fetch executor. It is shut down in onCleared.
     */
    public final Executor executor;
    public final LiveData<NetworkState> networkState;
    public final LiveData<NetworkState> initialLoadState;
    public final LiveData<PagedList<ProviderListItem>> pagedList;

    /**
     * Resets state to 0 first, then invalidates the current data source. The Paging library reacts
     * by asking the factory for a fresh source and reloading from the start. Nothing happens
     * beyond the reset if no list has loaded yet.
     */
    public final void retry() {
        stateMediator.setValue(0);

        PagedList<ProviderListItem> currentList = pagedList.getValue();
        if (currentList != null) {
            DataSource dataSource = currentList.getDataSource();
            if (dataSource != null) {
                dataSource.invalidate();
            }
        }
    }

    @Inject
    public ProviderListViewModel(
            SessionManager session,
            ServerConfig urls,
            ProviderListDataSourceFactory factory,
            GridMenuService gridMenuService,
            UserLocationTracker geoHelper) {
        super();

        this.urls = urls;
        this.factory = factory;
        this.gridMenuService = gridMenuService;
        this.geoHelper = geoHelper;
        this.stateMediator = new MutableViewStateLiveData<>();

        stateMediator.setValue(0);

        ExecutorService threadPool = Executors.newFixedThreadPool(5);
        this.executor = threadPool;

        // Whenever liveDataSources emits a new ProviderDataSource, networkState switches to that
        // source's networkState LiveData through selector 0.
        LiveData networkStateData = Transformations.switchMap(this.factory.liveDataSources,
                (Function<ProviderDataSource, LiveData<NetworkState>>) NetworkStateMapper.networkStateSelector);
        this.networkState = networkStateData;

        LiveData initialLoadData = Transformations.switchMap(this.factory.liveDataSources,
                (Function<ProviderDataSource, LiveData<NetworkState>>) NetworkStateMapper.initialLoadSelector);
        this.initialLoadState = initialLoadData;

        // Page size, prefetch distance and initial load hint are all 50, and placeholders are off,
        // so the list holds only loaded items.
        PagedList.Config config = new PagedList.Config.Builder().setPageSize(PAGE_SIZE).setPrefetchDistance(PAGE_SIZE).setEnablePlaceholders(false).setInitialLoadSizeHint(PAGE_SIZE).build();
        ProviderListDataSourceFactory dataSourceFactory = this.factory;
        if (dataSourceFactory == null) {
            throw new IllegalArgumentException("DataSource.Factory must be provided");
        } else {
            Executor mainThreadExecutor = ArchTaskExecutor.getMainThreadExecutor();
            LiveData liveData = new LivePagedListBuilder<>(dataSourceFactory, config).setFetchExecutor(this.executor).build();
            this.pagedList = liveData;
            // Initial load drives all three outcomes: failed gives 2, noResults gives 3, success
            // gives 1. Other or null states leave the value unchanged.
            this.stateMediator
                    .addSource(this.initialLoadState, (Observer<NetworkState>) (it) -> {
                        if (it != null) {
                            if (Intrinsics.areEqual(it, NetworkState.failed)) {
                                stateMediator.setValue(2);
                            } else {
                                if (Intrinsics.areEqual(it, NetworkState.noResults)) {
                                    stateMediator.setValue(3);
                                } else {
                                    if (Intrinsics.areEqual(it, NetworkState.success)) {
                                        stateMediator.setValue(1);
                                    }
                                }
                            }
                        }

                    });
            // Later page loads only set 3 or 1. A failed later page leaves the current state as it
            // is.
            this.stateMediator
                    .addSource(this.networkState, (Observer<NetworkState>) (it) -> {

                        if (it != null) {
                            if (Intrinsics.areEqual(it, NetworkState.noResults)) {
                                stateMediator.setValue(3);
                            } else {
                                if (Intrinsics.areEqual(it, NetworkState.success)) {
                                    stateMediator.setValue(1);
                                }
                            }
                        }

                    });
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        ((ExecutorService) executor).shutdown();
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
