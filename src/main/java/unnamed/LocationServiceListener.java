package unnamed;

import com.google.gson.Gson;

/**
 * Keeps the zip-code coordinate that LocationService found as the tracker's fallback location, and
 * saves it in the preferences for the next start.
 */
public final class LocationServiceListener implements LocationService.Listener {
    private final UserLocationTracker tracker;

    public LocationServiceListener(UserLocationTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onCoordinate(ZipCoordinate coordinate) {
        tracker.locationRequested = false;
        tracker.settings.edit().putString("USER_ZIP_COORDINATE_LOCATION", new Gson().toJson(coordinate)).apply();
        Double latitude = coordinate.getLatitude();
        Double longitude = coordinate.getLongitude();
        tracker.lastLatitude = latitude != null ? latitude : 0.0d;
        tracker.lastLongitude = longitude != null ? longitude : 0.0d;
    }

    @Override
    public void onError(ApiError error) {
        tracker.locationRequested = false;
    }
}
