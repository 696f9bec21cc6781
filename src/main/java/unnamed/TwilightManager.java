/*
 * Holds a LocationManager and Context and returns the last known location of a provider only while
 * that provider is enabled, otherwise null. Any exception from the location service, such as one
 * for missing permission, is logged at debug level and also gives null. TwilightState is a mutable
 * holder.
 */
package unnamed;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.util.Log;

/**
 * Reads last known locations from the {@link LocationManager}.
 */
public class TwilightManager {
    public final LocationManager locationManager;
    public static TwilightManager instance;
    public final Context context;

    public TwilightManager(Context context, LocationManager locationManager) {
        this.context = context;
        this.locationManager = locationManager;
    }

    public final TwilightManager.TwilightState state = new TwilightManager.TwilightState();

    public final Location getLastKnownLocation(String provider) {
        try {
            if (locationManager.isProviderEnabled(provider)) {
                return locationManager.getLastKnownLocation(provider);
            }
        } catch (Exception e) {
            Log.d("TwilightManager", "Failed to get last known location", e);
        }

        return null;
    }

    public static class TwilightState {
        public boolean isNight;

        public long nextUpdate;
    }
}
