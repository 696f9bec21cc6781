/*
 * Exercises the home screen against the server held in the inherited backend field: tiles and
 * totals, the location disclaimer, the retry panel after a failed fetch, the hand-off to login
 * when signed out, the options menu and the camera result. The static helpers prefs, tiles and
 * tapTile are shared with GridMenuFragmentTest and TileRoutingTest. Tests steer the app by seeding
 * flags in the "BazPrefs" preferences before startMain and assert on flags the app writes there,
 * such as "SignedOut".
 */
package com.GalneVio.features.menu.home.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.BSIN2NSavings17749.R;
import com.GalneVio.AppTest;
import com.GalneVio.features.main.presentation.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import backend.BackendServer;

/** Home (issue 5, job 1): tiles and totals, the retry panel, the disclaimer, the options menu, the profile photo. */
public class HomeFragmentTest extends AppTest {
    public static SharedPreferences prefs() {
        // The app's flags are seeded and read through this file, so "BazPrefs" and MODE_PRIVATE
        // must match what the app opens.
        return RuntimeEnvironment.getApplication().getSharedPreferences("BazPrefs", Context.MODE_PRIVATE);
    }

    static void startHome(String user, String password) {
        // The intro flag is written before signIn and before any activity starts, so the first
        // screen reached is home.
        prefs().edit().putBoolean("shownIntro", true).apply();
        signIn(user, password);
    }

    public static int tiles(MainActivity activity) {
        View view = currentFragment(activity).getView();
        // getView is null before the view is created or after it is destroyed, and any missing
        // piece counts as zero tiles, so idleUntil can poll this at any time without a null
        // pointer.
        RecyclerView grid = view == null ? null : view.findViewById(R.id.recyclerViewGridItems);
        return grid == null || grid.getAdapter() == null ? 0 : grid.getAdapter().getItemCount();
    }

    /** Taps home's tile with this title, as the grid's click does. */
    public static void tapTile(MainActivity activity, String title) {
        HomeFragment home = (HomeFragment) currentFragment(activity);
        RecyclerView grid = home.requireView().findViewById(R.id.recyclerViewGridItems);
        // Items are scanned in adapter order and the first with an equal title is tapped; later
        // items with the same title are never reached.
        for (unnamed.GridMenuItem item : ((unnamed.GridMenuAdapter) grid.getAdapter()).items) {
            if (title.equals(item.getTitle())) {
                home.onItemClick(item);
                idle();
                return;
            }
        }
        // Failing with the title named makes a missing or renamed tile show up directly in the
        // test report.
        throw new AssertionError("no tile " + title);
    }

    static View panel(MainActivity activity, int id) {
        // Uses requireView, so it throws IllegalStateException if the current fragment has no view
        // yet.
        return currentFragment(activity).requireView().findViewById(id);
    }

    /** Tiles, badge count and savings show; the location disclaimer shows once and OK records it. */
    @Test
    public void showsTilesTotalsAndDisclaimerOnce() {
        startHome("jane.doe@example.com", "Savings#2024");
        MainActivity activity = startMain().get();
        assertTrue(idleUntil(() -> tiles(activity) > 0));
        assertEquals(R.id.nav_fragment_home, navController(activity).getCurrentDestination().getId());
        // The badge text starts as the placeholder string, so waiting for any other text means the
        // totals have arrived.
        assertTrue(idleUntil(() -> !((TextView) panel(activity, R.id.textViewTotalBadges)).getText().toString()
                .equals(activity.getString(R.string.empty_text_placeholder))));
        assertTrue(((TextView) panel(activity, R.id.textViewLifetimeSavings)).getText().toString().contains("$"));
        assertEquals(View.GONE, panel(activity, R.id.include_loading_data).getVisibility());

        // The latest dialog must be the disclaimer and an androidx AlertDialog, or the cast fails.
        AlertDialog disclaimer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(disclaimer.isShowing());
        disclaimer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(prefs().getBoolean("LOCATION_SERVICES_DISCLAIMER_HAS_BEEN_SHOWN", false));
        // Resetting clears the latest dialog, so the null asserted below proves that resuming
        // opened no new one.
        ShadowDialog.reset();
        // Pause and resume are called directly to rerun the fragment's resume logic now that the
        // flag is recorded.
        currentFragment(activity).onPause();
        currentFragment(activity).onResume();
        idle();
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    /** A failed fetch shows the retry panel; retry (code 1102) refetches; another code gives the error dialog and no spinner. */
    @Test
    public void failedFetchShowsRetryPanel() {
        // The disclaimer flag is seeded so its dialog cannot be confused with the error dialog
        // checked at the end.
        prefs().edit().putBoolean("LOCATION_SERVICES_DISCLAIMER_HAS_BEEN_SHOWN", true).apply();
        startHome("jane.doe@example.com", "Savings#2024");
        // Stopping the server makes home's first fetch fail, which should bring up the retry
        // panel.
        backend.stop();
        MainActivity activity;
        try {
            activity = startMain().get();
            assertTrue(idleUntil(() -> panel(activity, R.id.include_error_retry).getVisibility() == View.VISIBLE));
        } finally {
            // The finally block restarts the server on PORT even when the wait fails, so later
            // tests still have a backend.
            backend = BackendServer.start(PORT);
        }
        // signIn is repeated against the restarted server before the retry tap.
        signIn("jane.doe@example.com", "Savings#2024");
        panel(activity, R.id.btnTapToRetry).performClick();
        // The retry tap must refetch and fill the grid, then both the retry panel and the loading
        // view end up GONE.
        assertTrue(idleUntil(() -> tiles(activity) > 0));
        assertEquals(View.GONE, panel(activity, R.id.include_error_retry).getVisibility());
        assertEquals(View.GONE, panel(activity, R.id.include_loading_data).getVisibility());

        // A second retry tap, after the tiles have loaded, is expected to show a dialog while the
        // loading view stays hidden.
        panel(activity, R.id.btnTapToRetry).performClick();
        idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.GONE, panel(activity, R.id.include_loading_data).getVisibility());
    }

    /** Signed out, home hands over to login exactly once. */
    @Test
    public void signedOutGoesToLoginOnce() {
        prefs().edit().putBoolean("shownIntro", true).apply();
        MainActivity activity = startMain().get();
        // No signIn was done, so going to home must redirect to login.
        navController(activity).navigate(R.id.nav_fragment_home);
        idle();
        assertEquals(R.id.nav_fragment_login, navController(activity).getCurrentDestination().getId());
        // Home stays beneath login on the back stack; popping without idling returns straight to
        // it.
        navController(activity).popBackStack();
        assertEquals(R.id.nav_fragment_home, navController(activity).getCurrentDestination().getId());
    }

    /** Options menu: privacy opens the browser, notification preferences its screen, sign out restarts signed out. */
    @Test
    public void optionsMenu() {
        prefs().edit().putBoolean("LOCATION_SERVICES_DISCLAIMER_HAS_BEEN_SHOWN", true).apply();
        startHome("jane.doe@example.com", "Savings#2024");
        MainActivity activity = startMain().get();
        idleUntil(() -> tiles(activity) > 0);
        // A RoboMenu is filled by the fragment's own onCreateOptionsMenu, and each item is then
        // dispatched through the activity as a real tap would be.
        RoboMenu menu = new RoboMenu(activity);
        currentFragment(activity).onCreateOptionsMenu(menu, activity.getMenuInflater());
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(R.id.action_view_privacy_policy));
        idle();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // Only the scheme is checked, so both http and https pass.
        assertTrue(browser.getData().getScheme().startsWith("http"));

        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(R.id.action_notification_settings));
        idle();
        assertEquals(R.id.nav_fragment_notification_preferences, navController(activity).getCurrentDestination().getId());
        navController(activity).popBackStack();
        idle();

        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(R.id.action_sign_out));
        // The result of this first wait is ignored; the assertion on the next line checks the flag
        // again.
        idleUntil(() -> prefs().getBoolean("SignedOut", false));
        assertTrue(prefs().getBoolean("SignedOut", false));
        assertTrue(idleUntil(() -> {
            // Each getNextStartedActivity call consumes one recorded intent, so the loop keeps
            // polling until one targets MainActivity.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next != null && next.getComponent() != null && next.getComponent().getClassName().equals(MainActivity.class.getName());
        }));
    }

    /** The camera's result (a bitmap extra, no output Uri) is saved as the profile picture. */
    @Test
    public void cameraResultIsSavedAsProfilePicture() {
        prefs().edit().putBoolean("LOCATION_SERVICES_DISCLAIMER_HAS_BEEN_SHOWN", true).apply();
        startHome("jane.doe@example.com", "Savings#2024");
        MainActivity activity = startMain().get();
        // The file sits under the directory named by external_storage_directory_name inside the
        // app's external files dir; deleting it first means a non-zero length proves a fresh
        // write.
        File picture = new File(activity.getExternalFilesDir(null), activity.getString(R.string.external_storage_directory_name) + "/img_profile.jpg");
        picture.delete();
        Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // Request code 1 and a bitmap under the "data" extra, with no output Uri, make up the
        // camera reply; an 8x8 ARGB_8888 bitmap is enough to give a non-empty file.
        currentFragment(activity).onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        idle();
        assertTrue(picture.length() > 0);
    }
}
