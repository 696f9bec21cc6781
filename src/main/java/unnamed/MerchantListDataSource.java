/*
 * Supplies pages of merchant locations to the Paging library, keyed by page number starting at 1.
 * loadInitial reads the device coordinates, checks them for the location-based types, and requests
 * page 1. loadAfter requests each later page and decides from the page size whether another may
 * follow. Before each request, a load registers a listener on merchantService that turns the
 * result into callback results and network states. buildQueryParams builds every request from
 * dataSourceType, the saved coordinates and the search parameters.
 */
package unnamed;
import unnamed.UserLocationTracker;
import unnamed.ApiError;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.PageKeyedDataSource;

import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MerchantListDataSource extends PageKeyedDataSource<Long, MerchantLocation> {

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    public final MerchantService merchantService;
    public final UserLocationTracker geoHelper;
    public final SearchParams searchParams;

    /**
     * Not set by the constructor. It must be assigned before the first load, because
     * buildQueryParams calls ordinal() on it and a null value would throw a NullPointerException.
     */
    public DataSourceType dataSourceType;
    /**
     * Read from UserLocationTracker on every initial load and reused by later pages of the same source.
     */
    public double latitude;
    public double longitude;

    /**
     * Gets RUNNING, SUCCESS, FAILED or NO_RESULTS for every load, including later pages.
     */
    public final MutableLiveData<NetworkState> merchantsLiveData;
    /**
     * Follows the initial load. For later pages it only receives SUCCESS.
     */
    public final MutableLiveData<NetworkState> loadStateLiveData;

    public MerchantListDataSource(MerchantService merchantService, UserLocationTracker geoHelper, SearchParams searchParams) {
        this.merchantService = merchantService;
        this.geoHelper = geoHelper;
        this.searchParams = searchParams;
        this.merchantsLiveData = new MutableLiveData<>();
        this.loadStateLiveData = new MutableLiveData<>();
    }

    @Override
    public void loadAfter(LoadParams<Long> params, LoadCallback<Long, MerchantLocation> callback) {
        // For a later page only merchantsLiveData shows RUNNING, so loadStateLiveData keeps
        // reflecting the initial load.
        merchantsLiveData.postValue(NetworkState.RUNNING);
        merchantService.setListener(new MerchantService.MerchantsListener() {
            @Override
            public void onMerchantsLoaded(List<MerchantLocation> result) {
                loadStateLiveData.postValue(NetworkState.SUCCESS);
                merchantsLiveData.postValue(NetworkState.SUCCESS);

                // a full page means there may be a next page
                Long nextKey = result.size() < 50 ?
                        null
                        : Long.valueOf(params.key + 1L);
                // The page size is 50. For key 2, a result of 50 items gives next key 3, while 49
                // items give null and paging stops.
                callback.onResult(result, nextKey);
            }

            @Override
            public void onError(ApiError errorResponse) {
                // On failure the callback is not called, so the page is not delivered and
                // loadStateLiveData is left as it was.
                merchantsLiveData.postValue(new NetworkState(NetworkState.Status.FAILED, errorResponse.message,
                        null, 4));
            }
        });

        // The page key is sent as the pageNumber parameter.
        merchantService.getMerchants(buildQueryParams(String.valueOf(params.key), dataSourceType));
    }

    @Override
    public void loadInitial(final LoadInitialParams<Long> params, final LoadInitialCallback<Long, MerchantLocation> callback) {
        // update network states.
        loadStateLiveData.postValue(NetworkState.RUNNING);
        merchantsLiveData.postValue(NetworkState.RUNNING);
        // listen for merchant results.
        merchantService.setListener(new MerchantService.MerchantsListener() {
            @Override
            public void onMerchantsLoaded(List<MerchantLocation> result) {

                // An empty first page is reported as NO_RESULTS and the callback is not called.
                if (!result.isEmpty()) {
                    loadStateLiveData.postValue(NetworkState.SUCCESS);
                    merchantsLiveData.postValue(NetworkState.SUCCESS);
                    // return results.
                    long secondPage = 2;
                    // Next key 2 is given even for a short first page. The size check in loadAfter
                    // ends paging after page 2. Page 1 has no page before it.
                    callback.onResult(result, null, secondPage);
                } else {
                    loadStateLiveData.postValue(NetworkState.NO_RESULTS);
                    merchantsLiveData.postValue(NetworkState.NO_RESULTS);
                }
            }

            @Override
            public void onError(ApiError errorResponse) {
                // Both streams get FAILED with the API message, and the callback is not called.
                loadStateLiveData.postValue(new NetworkState(NetworkState.Status.FAILED, errorResponse.message, null, 4));
                merchantsLiveData.postValue(new NetworkState(NetworkState.Status.FAILED, errorResponse.message, null, 4));
            }
        });

        // initialize geolocations.
        latitude = geoHelper.getLatitude();
        longitude = geoHelper.getLongitude();

        // Only LOCAL and FAVORITES require coordinates. Other types load even when both are 0.0.
        if (dataSourceType == DataSourceType.LOCAL || dataSourceType == DataSourceType.FAVORITES) {
            // ensure we have a geo-location for the Local and Favorites data sources.
            if (latitude == 0.0 || longitude == 0.0) {
                // update state to error.
                loadStateLiveData.postValue(NetworkState.FAILED);
                merchantsLiveData.postValue(NetworkState.FAILED);
                // A coordinate of exactly 0.0 on either axis counts as no location. For example,
                // latitude 0.0 with longitude 12.5 fails here before any request is made, and the
                // callback is never called.
                return;
            }
        }

        // call fetch locations.
        merchantService.getMerchants(buildQueryParams(String.valueOf(1), dataSourceType));
    }

    /**
     * Always adds the page number, page size and discount provider. The page size of 50 matches
     * the full-page threshold in loadAfter.
     */
    public final HashMap<String, String> buildQueryParams(String pageNumber, DataSourceType dataSourceType) {
        HashMap<String, String> queryParams = new HashMap<String, String>();
        queryParams.put("pageNumber", pageNumber);
        queryParams.put("pageSize", String.valueOf(50));
        queryParams.put("discountProvider", "None");
        // offer filters by the position of the data source type in its declaration order
        switch (dataSourceType.ordinal()) {
            // The only type that sends coordinates and orders by distance. It uses the fields
            // saved by loadInitial, so later pages reuse the coordinates of the initial load.
            case 0:
                queryParams.put("discountOfferType", DiscountOfferType.MOBILE.getApiName());
                queryParams.put("latitude", String.valueOf(latitude));
                queryParams.put("longitude", String.valueOf(longitude));
                queryParams.put("orderBy", "Distance");
                break;
            case 1:
                queryParams.put("discountOfferType", DiscountOfferType.NATIONAL.getApiName());
                queryParams.put("orderBy", "MerchantName");
                break;
            case 3:
                queryParams.put("discountOfferType", DiscountOfferType.NATIONAL.getApiName());
                queryParams.put("category", "Events & Attractions");
                queryParams.put("orderBy", "MerchantName");
                break;
            case 2:
                queryParams.put("discountOfferType", DiscountOfferType.NATIONAL.getApiName());
                queryParams.put("category", "Travel");
                queryParams.put("subCategory", "Car Rental");
                queryParams.put("orderBy", "MerchantName");
                break;
            // Restricts results to favourites. Ordinals outside 0 to 4 add no offer filter at all.
            case 4:
                queryParams.put("discountOfferType", DiscountOfferType.MOBILE.getApiName());
                queryParams.put("isForFavoriteOnly", "True");
                queryParams.put("orderBy", "MerchantName");
                break;
        }
        // A null or empty query adds no key. The same rule applies to location below.
        if (searchParams.getQuery() != null && !(searchParams.getQuery().length() == 0)) {
            queryParams.put("query", searchParams.getQuery() == null ? "" : searchParams.getQuery());
        }
        if (searchParams.getLocation() != null && !(searchParams.getLocation().length() == 0)) {
            queryParams.put("location", searchParams.getLocation() == null ? "" : searchParams.getLocation());
        }
        return queryParams;
    }

    /**
     * Left empty. loadInitial passes null as the previous key, so no pages before page 1 are
     * requested.
     */
    @Override
    public void loadBefore(LoadParams<Long> params, LoadCallback<Long, MerchantLocation> callback) {

    }
}
