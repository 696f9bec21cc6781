/*
 * Each get call builds a new ProviderListDataSourceFactory from fresh lookups of both wrapped
 * providers, the web service first and then the location tracker.
 */
package unnamed;

import javax.inject.Provider;

public final class DependencyProvider implements Provider {

    public final Provider<ProviderWebService> serviceProvider;

    public final Provider<UserLocationTracker> locationTrackerProvider;

    public DependencyProvider(Provider<ProviderWebService> serviceProvider, Provider<UserLocationTracker> locationTrackerProvider) {
        this.serviceProvider = serviceProvider;
        this.locationTrackerProvider = locationTrackerProvider;
    }

    @Override
    public Object get() {
        return new ProviderListDataSourceFactory(serviceProvider.get(), locationTrackerProvider.get());
    }
}
