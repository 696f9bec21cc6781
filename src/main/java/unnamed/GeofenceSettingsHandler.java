/*
 * Keeps location updates and geofences in step with device settings. The constructor registers
 * with GeofenceSettings and subscribes to three setting keys. Changes to those keys, the allow and
 * override flags, airplane mode and refresh all lead into updateGeofenceState. That method reads
 * the current conditions and starts or stops the LocationUpdateManager and GeofenceManager
 * singletons. Only the three subscribed keys pass true, which restarts updates that are already
 * running.
 */
package unnamed;

import android.content.Context;
import android.provider.Settings;

public class GeofenceSettingsHandler extends BaseLocationComponent implements GeofenceSettingsListener {
    public final GeofenceSettings geofenceSettings;

    static {
        Logger.forName(GeofenceSettingsHandler.class.getName());
    }

    @Override
    public final void onSettingChanged(String str, Object obj) {
        // The string switch below would throw a NullPointerException on a null key, so a null key
        // is dropped here.
        if (str == null) {
            return;
        }
        switch (str) {
            case "android_place_geofence_enabled":
            case "android_flp_update_interval_millis":
            case "android_user_location_geofence_mode":
                updateGeofenceState(true);
                break;
        }
        // The allow and override flags take the refresh path, which passes false, so updates that
        // are already running are not restarted.
        if ("allowGeofence".equals(str) || "overrideGeofence".equals(str)) {
            refresh();
        }
    }

    @Override
    public final void onAirplaneModeChanged(Boolean enabled) {
        // A switch into or out of airplane mode re-evaluates the state. Null leaves the state as
        // it is until another event re-evaluates it.
        if (enabled != null) {
            updateGeofenceState(false);
        }
    }

    @Override
    public final void refresh() {
        updateGeofenceState(false);
    }

    public GeofenceSettingsHandler(Context context, ConfigHolder configHolder,
                            SettingsStore settingsStore, GeofenceSettings geofencesettings) {
        super(context, configHolder, settingsStore);
        this.geofenceSettings = geofencesettings;
        geofencesettings.addListener(this);
        String[] strArr = new String[1];
        strArr[0] = "android_flp_update_interval_millis";
        // ensureLoaded runs before each access to the registry, once for each of the three
        // subscriptions.
        settingsStore.ensureLoaded();
        ((SettingsObserverRegistry) settingsStore.registry).subscribe(this, strArr);
        strArr = new String[1];
        strArr[0] = "android_place_geofence_enabled";
        settingsStore.ensureLoaded();
        ((SettingsObserverRegistry) settingsStore.registry).subscribe(this, strArr);
        strArr = new String[1];
        strArr[0] = "android_user_location_geofence_mode";
        settingsStore.ensureLoaded();
        ((SettingsObserverRegistry) settingsStore.registry).subscribe(this, strArr);
    }

    /**
     * Starts location updates when geofencing is allowed (feature on, airplane mode off,
     * FLP opted in and geofence setting true), otherwise stops geofences and updates.
     * A settings change restarts updates even if they are already running.
     */
    public final void updateGeofenceState(boolean z) {
        // A missing airplane_mode_on value defaults to 0, so it counts as airplane mode off.
        boolean z2 = (isFeatureEnabled() && Settings.System.getInt(this.contentResolver, "airplane_mode_on", 0) == 0 && isFlpOptedIn() && Boolean.TRUE.equals(GeofenceSettings.asBoolean(this.geofenceSettings.getGeofenceSetting()))) ? true : false;
        if (z2) {
            // When neither manager is active, updates start whatever z is.
            if (!LocationUpdateManager.INSTANCE.isActive() && !GeofenceManager.INSTANCE.isActive()) {
                LocationUpdateManager.INSTANCE.start();
                return;
            }
            // If either manager is active and z is false, nothing changes.
            if (z) {
                LocationUpdateManager.INSTANCE.start();
                return;
            }
        } else {
            if (GeofenceManager.INSTANCE.isActive()) {
                GeofenceManager geofence = GeofenceManager.INSTANCE;
                // RemovalTask is an inner class, so it is created on the singleton instance before
                // it runs.
                geofence.new RemovalTask().execute();
            }
            if (LocationUpdateManager.INSTANCE.isActive()) {
                LocationUpdateManager.INSTANCE.stop();
            }
        }
    }
}
