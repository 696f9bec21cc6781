/*
 * Builds paged data sources for the provider list. Each create combines the web service, location
 * tracker, paging parameters and current provider type into a new ProviderDataSource, and posts it
 * to liveDataSources so observers can reach the latest source. dataSourceType has no default and
 * must be set before the first create. Callers can replace pagingConfig and dataSourceType between
 * creates, and the next source picks up the new values.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Creates provider list data sources and publishes each one it creates.
 */
public final class ProviderListDataSourceFactory extends PagedDataSource.Factory<Long, ProviderListItem> {

    public ProviderWebService webService;

    /**
     * This field must be assigned before create is called.
     */
    public ProviderType dataSourceType;

    public UserLocationTracker geoHelper;

    public ProviderListParams pagingConfig;

    public LiveEvent<ProviderDataSource> liveDataSources;

    public static final Companion Companion = new Companion(null);

    @javax.inject.Inject
    public ProviderListDataSourceFactory(ProviderWebService webService, UserLocationTracker geoHelper) {
        super();
        Intrinsics.checkNotNullParameter(webService, "webService");
        Intrinsics.checkNotNullParameter(geoHelper, "geoHelper");
        this.webService = webService;
        this.geoHelper = geoHelper;
        this.liveDataSources = new LiveEvent<>();
        this.pagingConfig = new ProviderListParams(null, 1, null);
    }

    @Override
    public PagedDataSource<Long, ProviderListItem> create() {
        String tag = "ProviderListDataSourceFactory";
        Intrinsics.checkNotNullParameter(tag, "tag");
        ProviderType dataSourceType = this.dataSourceType;
        if (dataSourceType == null) {
            // throwUninitializedPropertyAccessException never returns, so the throw null after it
            // is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("dataSourceType");
            throw null;
        }
        ProviderDataSource source = new ProviderDataSource(this.webService, this.geoHelper, this.pagingConfig, dataSourceType);
        // Each call posts its new source, replacing the previously posted one.
        liveDataSources.postValue(source);
        return source;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker $constructor_marker) {
        }
    }
}
