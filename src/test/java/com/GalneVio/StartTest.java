/*
 * Starts the app under Robolectric from the states it can launch in and checks where it lands and
 * what startup leaves behind. Preferences in BazPrefs and the signed-in session are written before
 * startMain, so they are in place when the activity starts. Setting shownIntro is what lets the
 * first destination be login or home. The last test feeds intents to an already running activity
 * and checks its dialogs across a recreate.
 */
package com.GalneVio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;

import com.BSIN2NSavings17749.R;
import com.GalneVio.core.util.LocationProviderChangedReceiver;
import com.GalneVio.features.main.presentation.MainActivity;
import com.pelleza.link.Plaid;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import unnamed.PlaceManager;

/** The app's start (issue 3): App, then MainActivity, signed out and signed in. */
public class StartTest extends AppTest {
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("BazPrefs", Context.MODE_PRIVATE);
    }

    @Test
    public void signedOutStartShowsLogin() {
        prefs().edit().putBoolean("shownIntro", true).apply();
        MainActivity activity = startMain().get();
        // Navigation can finish after setup returns, so the destination is polled rather than read
        // once.
        assertTrue(idleUntil(() -> navController(activity).getCurrentDestination().getId() == R.id.nav_fragment_login));
        App app = (App) activity.getApplication();
        // The remaining checks cover App's own startup: a Crashlytics log line mentioning GIT_SHA,
        // App's place listener registered in the process-wide PlaceManager, and Plaid's created
        // flag.
        assertTrue(ShadowLog.getLogsForTag("FirebaseCrashlytics").stream().anyMatch(l -> l.msg.contains("GIT_SHA")));
        assertTrue(PlaceManager.getInstance().listeners.containsKey(app.gimbalIntegration.placeListener));
        assertTrue(Plaid.isCreated.get());
    }

    @Test
    public void signedInStartShowsHome() {
        prefs().edit().putBoolean("shownIntro", true).apply();
        // Signing in first stores the tokens and the member in the session that the activity finds
        // when it launches.
        signIn("jane.doe@example.com", "Savings#2024");
        MainActivity activity = startMain().get();
        // The condition never holds, so this runs all 200 rounds of idling plus a 25 ms sleep,
        // about 5 seconds. That gives the backend replies time to arrive before the destination is
        // read once.
        idleUntil(() -> false);
        assertEquals(R.id.nav_fragment_home, navController(activity).getCurrentDestination().getId());
    }

    @Test
    public void providerChangeIsRecorded() {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // GPS on and network off give the two stored values different results, so a mix-up between
        // the two keys would fail the assertions.
        org.robolectric.Shadows.shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        org.robolectric.Shadows.shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        new LocationProviderChangedReceiver().onReceive(RuntimeEnvironment.getApplication(),
                new Intent("android.location.PROVIDERS_CHANGED"));
        // The receiver stores the flags as the strings "true" and "false", not as booleans. It
        // also records a change date, and only its presence is checked.
        assertEquals("true", prefs().getString("GPS_PROVIDER_ENABLED", null));
        assertEquals("false", prefs().getString("NETWORK_ENABLED", null));
        assertNotNull(prefs().getString("LAST_LOCATION_SETTINGS_CHANGE_DATE", null));
    }

    @Test
    public void intentExtrasShowDialogsAndPreventAccessLogsOut() {
        prefs().edit().putBoolean("shownIntro", true).apply();
        signIn("jane.doe@example.com", "Savings#2024");
        org.robolectric.android.controller.ActivityController<MainActivity> controller = startMain();
        MainActivity activity = controller.get();

        // A message with action extras makes handleIntentExtras show a dialog fragment tagged
        // loginConfigAlert.
        activity.setIntent(new Intent().putExtra("EXTRA_MESSAGE", "Down for maintenance")
                .putExtra("EXTRA_ACTION_TITLE", "Update").putExtra("EXTRA_ACTION_BUTTON_TEXT", "Open")
                .putExtra("EXTRA_ACTION_TYPE", "url").putExtra("EXTRA_ACTION_VALUE", "http://127.0.0.1:18080/"));
        activity.handleIntentExtras();
        idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("loginConfigAlert"));
        // Rotated: the restored dialog keeps its texts.
        activity = controller.recreate().get();
        idle();
        // After recreate, the dialog fragment is found again by the same tag, and its positive
        // button still shows the EXTRA_ACTION_BUTTON_TEXT value.
        assertEquals("Open", ((android.app.AlertDialog) ((androidx.fragment.app.DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("loginConfigAlert")).getDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).getText().toString());

        // With PreventAccess set, a plain message signs the member out instead. This shows as the
        // SignedOut flag together with a dialog that is showing.
        prefs().edit().putBoolean("PreventAccess", true).apply();
        activity.setIntent(new Intent().putExtra("EXTRA_MESSAGE", "Access paused"));
        activity.handleIntentExtras();
        idle();
        assertTrue(prefs().getBoolean("SignedOut", false));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
