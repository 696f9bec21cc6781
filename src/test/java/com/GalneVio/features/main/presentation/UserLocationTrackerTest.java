/*
 * Robolectric test of the location tracker that MainActivity holds in geoHelper. With all location
 * permissions granted and the intro skipped, it accepts Home's disclaimer, which must install a
 * location callback and a LocationMonitorListener. It then feeds a location through that callback
 * and a resolvable settings failure through the listener. The tracker keeps the coordinates, and
 * the activity starts the resolution under request code 1200.
 */
package com.GalneVio.features.main.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.AlertDialog;
import android.app.Application;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;

import com.GalneVio.AppTest;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationResult;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.LocationMonitorListener;
import unnamed.UserLocationTracker;

/** Device location (issue 8, job 4): the signed-in start sets up the tracker; the test plays the device. */
public class UserLocationTrackerTest extends AppTest {

    @Test
    public void disclaimerStartsTracking_resultStored_settingsResolutionUses1200() {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("BazPrefs", 0).edit().putBoolean("shownIntro", true).apply();
        // All three location permissions, background included, are granted before the activity
        // starts.
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_BACKGROUND_LOCATION");
        signIn("jane.doe@example.com", "Savings#2024");
        MainActivity activity = startMain().get();
        UserLocationTracker tracker = activity.geoHelper;
        // No location is set before the device reports one.
        assertTrue(tracker.isLocationUnset());

        // Home's location disclaimer: closing it starts location monitoring.
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Both are set only once the disclaimer has been closed.
        assertTrue(tracker.mLocationCallback != null && tracker.resolutionListener instanceof LocationMonitorListener);

        // The device reports a location: the tracker keeps it for the lists.
        Location location = new Location("fused");
        location.setLatitude(30.266);
        location.setLongitude(-97.743);
        // Calls the callback directly with a one-element result, as the location provider would.
        tracker.mLocationCallback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
        assertFalse(tracker.isLocationUnset());
        assertEquals(30.266, tracker.getLatitude(), 1e-9);
        assertEquals(-97.743, tracker.getLongitude(), 1e-9);

        // Location settings not met: the activity starts the resolution under request 1200.
        PendingIntent pending = PendingIntent.getActivity(app, 0, new Intent("settings"), PendingIntent.FLAG_IMMUTABLE);
        tracker.resolutionListener.onResolutionRequired(
                new ResolvableApiException(new Status(CommonStatusCodes.RESOLUTION_REQUIRED, "settings", pending)));
        // getLastIntentSenderRequest records the call that starts the resolution for a result, and
        // its code must be 1200.
        assertEquals(1200, shadowOf(activity).getLastIntentSenderRequest().requestCode);
    }
}
