/*
 * A Play services location callback that copies the latest fix into the shared UserLocationTracker
 * and keeps PlaceManager running. Each result first updates the tracker's latitude and longitude.
 * If the result or its last location is missing, it logs a Crashlytics breadcrumb instead. It then
 * checks PlaceManager: if it is stopped, it logs that and restarts it. When neither fine nor
 * coarse location permission is granted, it logs the missing permission and returns without
 * starting it. Permission checks use the tracker's appContext.
 */
package unnamed;

import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;
import android.location.Location;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Arrays;

public final class LocationUpdateCallback extends LocationCallback {
    public final UserLocationTracker tracker;

    public LocationUpdateCallback(UserLocationTracker userLocationTracker) {
        this.tracker = userLocationTracker;
    }

    @Override
    public final void onLocationResult(LocationResult locationResult) {
        Double d;
        super.onLocationResult(locationResult);
        // Both a null result and a result with no last location take the logging branch.
        if ((locationResult != null ? locationResult.getLastLocation() : null) != null) {
            StringBuilder sb = new StringBuilder("createLocationCallback() current location is ");
            Double d2 = null;
            Location lastLocation = locationResult.getLastLocation();
            if (lastLocation != null) {
                d = Double.valueOf(lastLocation.getLatitude());
            } else {
                d = null;
            }
            sb.append(d).append(", ");
            Location lastLocation2 = locationResult.getLastLocation();
            if (lastLocation2 != null) {
                d2 = Double.valueOf(lastLocation2.getLongitude());
            }
            sb.append(d2).toString();
            Intrinsics.checkNotNullParameter("NOTIFICATIONS", "tag");
            UserLocationTracker userLocationTracker = this.tracker;
            Location lastLocation3 = locationResult.getLastLocation();
            // getLastLocation is read again for each field; when it gives null, the tracker keeps
            // its previous value instead of being cleared.
            userLocationTracker.latitude = lastLocation3 != null ? lastLocation3.getLatitude() : this.tracker.latitude;
            UserLocationTracker userLocationTracker2 = this.tracker;
            Location lastLocation4 = locationResult.getLastLocation();
            userLocationTracker2.longitude = lastLocation4 != null ? lastLocation4.getLongitude() : this.tracker.longitude;
        } else {
            Intrinsics.checkNotNullParameter("NOTIFICATIONS", "category");
            Intrinsics.checkNotNullParameter("createLocationCallback() locationResult is null", "action");
            Intrinsics.checkNotNullParameter("", "label");
            // Breadcrumbs use the form category | action | label. With an empty label, as here,
            // the text ends with a trailing separator: NOTIFICATIONS | createLocationCallback()
            // locationResult is null | .
            String format = String.format("%s | %s | %s", Arrays.copyOf(new Object[]{"NOTIFICATIONS", "createLocationCallback() locationResult is null", ""}, 3));
            Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
            FirebaseCrashlytics.getInstance().log(format);
        }
        PlaceManager placeManager = PlaceManager.getInstance();
        Intrinsics.checkNotNullExpressionValue(placeManager, "PlaceManager.getInstance()");
        // The restart check runs on every callback, whether or not a location was received.
        if (!placeManager.isRunning()) {
            Intrinsics.checkNotNullParameter("NOTIFICATIONS", "category");
            Intrinsics.checkNotNullParameter("onLocationResult", "action");
            Intrinsics.checkNotNullParameter("PlaceManager was not running. Restarting Place Manager", "label");
            String format2 = String.format("%s | %s | %s", Arrays.copyOf(new Object[]{"NOTIFICATIONS", "onLocationResult", "PlaceManager was not running. Restarting Place Manager"}, 3));
            Intrinsics.checkNotNullExpressionValue(format2, "java.lang.String.format(format, *args)");
            FirebaseCrashlytics.getInstance().log(format2);
            // checkSelfPermission returns 0 (PERMISSION_GRANTED) for a granted permission. The
            // restart is skipped only when both permissions are denied, so coarse access alone is
            // enough to restart.
            if (ContextCompat.checkSelfPermission(this.tracker.appContext, "android.permission.ACCESS_FINE_LOCATION") != 0 && ContextCompat.checkSelfPermission(this.tracker.appContext, "android.permission.ACCESS_COARSE_LOCATION") != 0) {
                Intrinsics.checkNotNullParameter("NOTIFICATIONS", "category");
                Intrinsics.checkNotNullParameter("onLocationResult", "action");
                Intrinsics.checkNotNullParameter("Cannot restart PlaceManager. Missing Permissions", "label");
                String format3 = String.format("%s | %s | %s", Arrays.copyOf(new Object[]{"NOTIFICATIONS", "onLocationResult", "Cannot restart PlaceManager. Missing Permissions"}, 3));
                Intrinsics.checkNotNullExpressionValue(format3, "java.lang.String.format(format, *args)");
                FirebaseCrashlytics.getInstance().log(format3);
                return;
            }
            PlaceManager.getInstance().start();
        } else {
            // An already running PlaceManager is left untouched.
            Intrinsics.checkNotNullParameter("NOTIFICATIONS", "tag");
        }
    }
}
