/*
 * Feeds a PagedList with health provider locations, keyed by page number from 1. loadInitial asks
 * for page 1 and loadAfter asks for the key it is handed. Both build the request in query() and go
 * through fetch(), which turns any failure into null. A page shorter than PAGE_SIZE ends the list
 * by passing a null next key. Both LiveData fields are updated with postValue, so the loads can
 * run off the main thread.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

/**
 * Pages of one provider type's locations, 50 a page: near the searched place when there is one,
 * else near the device's location when it is known. networkState follows every page,
 * initialLoading the first one.
 */
public final class ProviderDataSource extends PagedDataSource<Long, ProviderListItem> {
    private static final int PAGE_SIZE = 50;
    public final ProviderWebService webService;
    public final UserLocationTracker geoHelper;
    public final ProviderListParams params;
    public final ProviderType providerType;
    public final MutableLiveData<NetworkState> networkState = new MutableLiveData<>();
    public final MutableLiveData<NetworkState> initialLoading = new MutableLiveData<>();

    public ProviderDataSource(ProviderWebService webService, UserLocationTracker geoHelper, ProviderListParams params, ProviderType providerType) {
        this.webService = webService;
        this.geoHelper = geoHelper;
        this.params = params;
        this.providerType = providerType;
    }

    private Map<String, String> query(long page) {
        Map<String, String> query = new HashMap<>();
        query.put("pageNumber", String.valueOf(page));
        query.put("pageSize", String.valueOf(PAGE_SIZE));
        // A typed location wins over coordinates, and an empty string counts as none. With
        // neither, only the paging keys are sent.
        if (params != null && params.location != null && params.location.length() > 0) {
            query.put("location", params.location);
        } else if (!geoHelper.isLocationUnset()) {
            query.put("latitude", String.valueOf(geoHelper.getLatitude()));
            query.put("longitude", String.valueOf(geoHelper.getLongitude()));
        }
        return query;
    }

    /** The page's rows, or null when the call failed. */
    private List<ProviderListItem> fetch(long page) {
        try {
            Response<List<ProviderListItem>> response = webService.getLocations(providerType, query(page));
            // A failed HTTP status and a successful reply with a null body both come back as null,
            // the same as a thrown error.
            return response.isSuccessful() ? response.body() : null;
        } catch (Exception e) {
            // The exception is recorded and swallowed, so the callers see only null.
            FirebaseCrashlytics.getInstance().recordException(e);
            return null;
        }
    }

    @Override
    public void loadInitial(LoadInitialParams<Long> params, LoadInitialCallback<Long, ProviderListItem> callback) {
        networkState.postValue(NetworkState.RUNNING);
        initialLoading.postValue(NetworkState.RUNNING);
        List<ProviderListItem> items = fetch(1);
        // On failure the paging callback is not called; only the FAILED states report it.
        if (items == null) {
            networkState.postValue(NetworkState.FAILED);
            initialLoading.postValue(NetworkState.FAILED);
            return;
        }
        // An empty first page is reported as NO_RESULTS rather than SUCCESS.
        NetworkState state = items.isEmpty() ? NetworkState.NO_RESULTS : NetworkState.SUCCESS;
        networkState.postValue(state);
        initialLoading.postValue(state);
        // For example, 50 rows give next key 2 and 37 rows give null, so loadAfter never runs. The
        // previous key is null.
        callback.onResult(items, null, items.size() < PAGE_SIZE ? null : 2L);
    }

    @Override
    public void loadAfter(LoadParams<Long> params, LoadCallback<Long, ProviderListItem> callback) {
        networkState.postValue(NetworkState.RUNNING);
        List<ProviderListItem> items = fetch(params.key);
        if (items == null) {
            networkState.postValue(NetworkState.FAILED);
            return;
        }
        networkState.postValue(NetworkState.SUCCESS);
        // For example, key 3 with 50 rows gives 4. An empty page still posts SUCCESS and ends the
        // list, since 0 < 50.
        callback.onResult(items, items.size() < PAGE_SIZE ? null : params.key + 1);
    }

    @Override
    public void loadBefore(LoadParams<Long> params, LoadCallback<Long, ProviderListItem> callback) {
        // Pages are only appended.
    }
}
