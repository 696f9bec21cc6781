/*
 * Finds a device location by calling requestLocation on a shared LocationRequestState: first with
 * only the network provider, then with network and GPS unless the power mode is ultra-low battery.
 * fetchLocation rebuilds the state's source and filter, records start times, and stops the client
 * when done. It then passes any fix it found to each registered listener. refineLocation runs one
 * rough fix through a new filter, calls best(450.0F), and passes on any non-null result.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationRequester extends ListenerList<LocationListener> implements LocationService {
    public static final LogWrapper LOGGER;
    public final LocationRequestState config;

    static {
        LoggerRegistry.getLogger(LocationRequester.class.getName());
        LOGGER = new LogWrapper(LocationRequester.class.getName());
    }

    public LocationRequester(LocationRequestState config) {
        super();
        this.config = config;
        new CopyOnWriteArrayList<>();
    }

    @Override
    public final LocationFix fetchLocation() {
        LocationRequestState config = this.config;
        Objects.requireNonNull(config);
        LocationSource source = new LocationSource(config.store, config.clock, config.sourceConfig);
        // This filter is stored on the shared state and replaces the filter left by any earlier
        // fetch.
        config.filter = new LocationFilter(source, config.filterConfig, config.clock);

        // The network phase gets as many attempts as the largest provider attempt count, with a
        // minimum of 1. Example: providers with 2 and 4 attempts give 4.
        int maxAttempts = 1;
        for (ProviderSpec provider : config.providers) {
            int attempts = provider.getAttempts();
            if (attempts > maxAttempts) {
                provider.getClass().getSimpleName();
                maxAttempts = attempts;
            }
        }
        ArrayList<String> providers = new ArrayList<>();
        providers.add("network");
        config.startTime = config.clock.now();
        // This stays Long.MAX_VALUE when the GPS phase never runs.
        config.gpsStartTime = Long.MAX_VALUE;
        LocationFix bestMatch = null;
        // Ultra-low battery mode caps the network phase at 3 attempts, whatever the providers ask
        // for.
        long attemptLimit = config.settings.getPowerMode() == PowerMode.ULTRA_LOW_BATTERY_CONSUMPTION ? 3 : maxAttempts;
        int count = 0;

        // Try the network provider first
        for (
                ; count < attemptLimit && bestMatch == null
                ; ++count) {
            // The loop stops early as soon as a fix is returned.
            bestMatch = config.requestLocation(providers);
        }
        // If nothing was found, add GPS unless running in ultra-low battery mode.
        if (config.settings.getPowerMode() != PowerMode.ULTRA_LOW_BATTERY_CONSUMPTION && bestMatch == null) {
            providers.add("gps");
            config.gpsStartTime = config.clock.now();
            // count carries over from the network phase, so both phases share a total of 7
            // attempts. For example, after 4 network attempts only 3 GPS attempts remain, and
            // after 7 or more there are none.
            for (
                    ; count < 7 && bestMatch == null
                    ; ++count) {
                bestMatch = config.requestLocation(providers);
            }
        }

        ((LocationClient) config.client).stop();

        if (bestMatch != null) {
            // Listeners are told only about fixes that were found; a null result is returned
            // without notifying them.
            notifyListeners(bestMatch);
        }
        return bestMatch;
    }

    @Override
    public final void addListener(LocationListener l) {
        this.add(l);
    }

    public final void notifyListeners(LocationFix location) {
        synchronized (this) {
            for (LocationListener listener : this) {
                try {
                    // A listener that throws is logged together with its exception, and the
                    // remaining listeners are still called.
                    listener.onLocation(location);
                } catch (Exception e) {
                    LOGGER.logger.warn("Listener failed {}", new Object[]{listener, e});
                }
            }
        }
    }

    @Override
    public final LocationFix refineLocation(LocationFix rough) {
        LocationFix refined;
        LocationRequestState config = this.config;
        Objects.requireNonNull(config);
        LocationSource source = new LocationSource(config.store, config.clock, config.sourceConfig);
        LocationFilter sortingFilter = new LocationFilter(source, config.filterConfig, config.clock);
        sortingFilter.add(rough);
        refined = sortingFilter.best(450.0F);
        if (refined != null) {
            notifyListeners(refined);
        }
        return refined;
    }
}
