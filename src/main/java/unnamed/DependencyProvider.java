package unnamed;

public final class DependencyProvider implements yz0 {

    public final yz0<ProviderService> serviceProvider;

    public final yz0<UserLocationTracker> locationTrackerProvider;

    public DependencyProvider(yz0<ProviderService> serviceProvider, yz0<UserLocationTracker> locationTrackerProvider) {
        this.serviceProvider = serviceProvider;
        this.locationTrackerProvider = locationTrackerProvider;
    }

    /**
     * Each call builds a new ProviderListDataSourceFactory, asking the service provider before the
     * location tracker.
     */
    @Override
    public Object get() {
        return new ProviderListDataSourceFactory(serviceProvider.get(), locationTrackerProvider.get());
    }
}
