package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;

import javax.inject.Inject;

/**
 * Makes the merchant list's data source for the current search and list type, and posts each new
 * one to sourceLiveData so its load states can be followed.
 */
public final class MerchantDataSourceFactory extends DataSource.Factory<Long, MerchantLocation> {
    public final MerchantService merchantService;
    public final UserLocationTracker geoHelper;
    public final MutableLiveData<MerchantListDataSource> sourceLiveData = new MutableLiveData<>();
    public SearchParams merchantSearch = new SearchParams(null, null, 3, null);
    public DataSourceType dataSourceType;

    @Inject
    public MerchantDataSourceFactory(MerchantService merchantService, UserLocationTracker geoHelper) {
        this.merchantService = merchantService;
        this.geoHelper = geoHelper;
    }

    @Override
    public DataSource<Long, MerchantLocation> create() {
        MerchantListDataSource source = new MerchantListDataSource(merchantService, geoHelper, merchantSearch);
        source.dataSourceType = dataSourceType;
        sourceLiveData.postValue(source);
        return source;
    }
}
