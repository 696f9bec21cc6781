/*
 * Computes entry and exit radii around a location fix from its reported accuracy, its provider,
 * network connectivity and remote config values with built-in defaults. Both radii take the larger
 * of the adjusted accuracy and the network bonus and add the entry buffer. The exit radius also
 * scales network accuracy by place size and adds exit hysteresis. Each config read is preceded by
 * ensureLoaded.
 */
package unnamed;

import android.location.LocationManager;

public class RadiusCalculator {
    public final PlaceCalculator sensorSettings;
    public final NetworkStatus networkStatus;
    public RemoteConfig remoteConfig;

    static {
        LoggerFactory.getLogger(RadiusCalculator.class.getName());
    }

    public RadiusCalculator(PlaceCalculator geofenceSettings, NetworkStatus networkStatus, RemoteConfig remoteConfig) {
        this.sensorSettings = geofenceSettings;
        this.networkStatus = networkStatus;
        this.remoteConfig = remoteConfig;
    }

    public final float computeEntryRadius(LocationFix loc) {
        float accuracy = loc.accuracy;

        // Cap by the configured max entry accuracy
        remoteConfig.ensureLoaded();
        // Accuracy is capped, default 100. Example: a network fix of 150 while connected gives
        // min(150, 100) = 100, then max(100, 1000) = 1000, plus the default buffer 0 = 1000; a GPS
        // fix of 40 gives 40.
        int maxEntryAccuracy = RemoteConfig.intOrDefault(remoteConfig.config.getAndroidMaxEntryAccuracy(), 100);
        accuracy = Math.min(accuracy, maxEntryAccuracy);

        // Buffer
        remoteConfig.ensureLoaded();
        int entryBuffer = RemoteConfig.intOrDefault(remoteConfig.config.getAndroidEntryBuffer(), 0);

        // Network bonus
        float networkBonus = getNetworkBonus(loc);

        return Math.max(accuracy, networkBonus) + entryBuffer;
    }

    public final float computeExitRadius(LocationFix loc, float placeRadius) {
        float accuracy = loc.accuracy;
        float radius;

        // Minimum accuracy for network fixes
        if (LocationManager.NETWORK_PROVIDER.equals(loc.provider)) {
            remoteConfig.ensureLoaded();
            int minAccuracy = RemoteConfig.intOrDefault(remoteConfig.config.getAndroidMinAccuracy(), 50);
            accuracy = Math.max(minAccuracy, accuracy);
        } else if (LocationManager.GPS_PROVIDER.equals(loc.provider)) {
            // GPS accuracy is used as reported
        }

        // Network fixes get larger buffers for smaller places
        if (LocationManager.NETWORK_PROVIDER.equals(loc.provider)) {
            remoteConfig.ensureLoaded();
            // Place radius tiers with defaults: under 1000 multiplies by 4.5, under 3000 by 3.5,
            // under 10000 by 2.5, and larger places stay unscaled. Example: a network fix of 80 at
            // a 500 place gives 80 × 4.5 = 360.
            if (placeRadius < RemoteConfig.intOrDefault(remoteConfig.config.getAndroidPlaceSmallSize(), 1000)) {
                remoteConfig.ensureLoaded();
                float smallPlaceBoost = (float) RemoteConfig.doubleOrDefault(remoteConfig.config.getAndroidPlaceSmallMultiplier(), 4.5F);
                accuracy *= smallPlaceBoost;
            } else {
                remoteConfig.ensureLoaded();
                if (placeRadius < RemoteConfig.intOrDefault(remoteConfig.config.getAndroidPlaceMediumSize(), 3000)) {
                    remoteConfig.ensureLoaded();
                    float mediumPlaceBoost = (float) RemoteConfig.doubleOrDefault(remoteConfig.config.getAndroidPlaceMediumMultiplier(), 3.5F);
                    accuracy *= mediumPlaceBoost;
                } else {
                    remoteConfig.ensureLoaded();
                    if (placeRadius < RemoteConfig.intOrDefault(remoteConfig.config.getAndroidPlaceLargeSize(), 10000)) {
                        remoteConfig.ensureLoaded();
                        float largePlaceBoost = (float) RemoteConfig.doubleOrDefault(remoteConfig.config.getAndroidPlaceLargeMultiplier(), 2.5F);
                        accuracy *= largePlaceBoost;
                    }
                }
            }
        }

        // Network bonus
        float networkBonus = getNetworkBonus(loc);
        radius = Math.max(accuracy, networkBonus);

        // Buffer
        remoteConfig.ensureLoaded();
        int entryBuffer = RemoteConfig.intOrDefault(remoteConfig.config.getAndroidEntryBuffer(), 0);

        // Hysteresis
        remoteConfig.ensureLoaded();
        int exitHysteresis = RemoteConfig.intOrDefault(remoteConfig.config.getAndroidExitHysteresis(), 100);

        // Continuing the example without connectivity: max(360, 0) + 0 + 100 = 460; with
        // connectivity the bonus lifts it to 1000 + 100 = 1100.
        return entryBuffer + exitHysteresis + radius;
    }

    public final float getNetworkBonus(LocationFix loc) {
        // Only connected network fixes get the 1000 bonus; GPS, other or null providers get 0,
        // since equals on a null provider is false.
        if (LocationManager.NETWORK_PROVIDER.equals(loc.provider)) {
            if (networkStatus.isConnected()) {
                return 1000;
            } else {
                return 0;
            }
        } else if (LocationManager.GPS_PROVIDER.equals(loc.provider)) {
            return 0;
        }
        return 0;
    }
}
