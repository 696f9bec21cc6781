/*
 * Robolectric tests for the notification-preferences screen, which is opened through the
 * activity's nav controller with a title argument. The first test saves a merchant contact and
 * waits for the server reply to fill an eight-row list. It then turns the master switch off, polls
 * the local server until it reports "off", and taps the muted merchant's row. The second test sets
 * up missing background location, a blocked main notification channel and no location providers,
 * then checks that one dialog lists all three and that its buttons start the matching settings
 * screens.
 */
package com.GalneVio.features.benefits.merchant.features.notification.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.BSIN2NSavings17749.R;
import com.GalneVio.AppTest;
import com.GalneVio.features.main.presentation.MainActivity;

import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

import unnamed.ContactData;
import unnamed.ContactSaver;
import unnamed.NotePrefList;
import unnamed.NotePrefsAdapter;
import unnamed.PlaceManager;
import unnamed.SessionManager;

public class NotificationPreferenceFragmentTest extends AppTest {

    /**
     * Navigates by destination id with a "title" argument and drains the main looper before
     * reading the current fragment, so the returned fragment has its view. The cast throws if
     * navigation landed anywhere else.
     */
    private NotificationPreferenceFragment open(MainActivity activity) {
        Bundle args = new Bundle();
        args.putString("title", "Notifications");
        navController(activity).navigate(R.id.nav_fragment_notification_preferences, args);
        idle();
        return (NotificationPreferenceFragment) currentFragment(activity);
    }

    /**
     * Public and static so other tests can reach the list by id. getView() is null until the
     * fragment's view exists, so call this only after open.
     */
    public static ListView list(NotificationPreferenceFragment fragment) {
        return fragment.getView().findViewById(R.id.mutelist);
    }

    /** The member's notification setting as the stand-in holds it (old API). */
    private static String serverPreference(SessionManager session) throws Exception {
        // Asks the local server on PORT directly over HTTP, not through the app, so the assertion
        // reads what the app sent rather than the app's own state.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + PORT + "/oldapi/member/notification-preferences").openConnection();
        c.setRequestMethod("POST");
        // Sends the session's bearer token as a POST whose JSON body carries only MemID.
        c.setRequestProperty("Authorization", "Bearer " + session.getSession().getEat());
        c.setRequestProperty("Content-Type", "application/json");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"MemID\":\"" + session.getMember().getMemberId() + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            // Returns MemberPropertyData from the first MemberProperties entry as a string. An
            // empty array or a missing field throws, and the caller turns that into an
            // AssertionError.
            return JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("MemberProperties")
                    .get(0).getAsJsonObject().get("MemberPropertyData").getAsString();
        }
    }

    @Test
    public void rowsFromServerAndMutes_switchSavesAndSends_muteTapRemoves() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Written before startMain, so the flag is already in BazPrefs when the activity reads its
        // preferences.
        context.getSharedPreferences("BazPrefs", 0).edit().putBoolean("shownIntro", true).apply();
        SessionManager session = signIn("jane.doe@example.com", "Savings#2024");
        // These are the values checked on the mute row at index 7 below: name, address, city and
        // state, and the logo URL.
        new ContactSaver(context).save(new ContactData("Corner Cafe", "Austin", "TX", 30.2649, "https://img.example/logos/cafe.png", "110 Congress Ave"));
        MainActivity activity = startMain().get();
        NotificationPreferenceFragment fragment = open(activity);
        ListView listView = list(fragment);

        // The server's "on" arrives and replaces the rows: two headers, five switches... no doubles.
        assertTrue(idleUntil(() -> listView.getAdapter() != null && fragment.notePrefList.size() == 8
                && !context.getSharedPreferences("BazPrefs", 0).getString("notePrefs", "").isEmpty()));
        // One more looper drain after the wait lets work posted alongside the data finish before
        // the adapter is counted.
        idle();
        assertEquals(8, listView.getAdapter().getCount());
        // Of the eight rows, index 7 is the last one, and it holds the single saved merchant.
        NotePrefList mute = fragment.notePrefList.get(7);
        assertEquals("mute", mute.getDataType());
        View muteRow = listView.getAdapter().getView(7, null, listView);
        assertEquals("Corner Cafe", ((TextView) muteRow.findViewById(R.id.prefsMerchName)).getText().toString());
        assertEquals("110 Congress Ave", ((TextView) muteRow.findViewById(R.id.prefsMerchAddress)).getText().toString());
        // City and state are joined as "City, ST" on the row.
        assertEquals("Austin, TX", ((TextView) muteRow.findViewById(R.id.prefsMerchCityState)).getText().toString());
        assertEquals("https://img.example/logos/cafe.png", mute.getMuteMerchLogoURL());
        // Monitoring is on while preferences are on; turning the master switch off below must stop
        // it.
        assertTrue(PlaceManager.getInstance().isMonitoring());

        // The master switch off: every switch off, saved, monitoring stopped, "off" sent.
        View onRow = listView.getAdapter().getView(1, null, listView);
        ((Switch) onRow.findViewById(R.id.prefsSwitch)).setChecked(false);
        // Repeats the server query until it returns "off". Any request or parse error is rethrown
        // as an AssertionError, so it fails the test instead of reading as a false condition.
        assertTrue(idleUntil(() -> {
            try {
                return "off".equals(serverPreference(session));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }));
        assertFalse(PlaceManager.getInstance().isMonitoring());
        // notePrefsDefault holds the master value, and notePrefs holds the saved rows, which must
        // now include "on=false".
        assertEquals("off", context.getSharedPreferences("BazPrefs", 0).getString("notePrefsDefault", ""));
        assertTrue(context.getSharedPreferences("BazPrefs", 0).getString("notePrefs", "").contains("on=false"));
        // Every row is checked, headers and the mute row included, so the switch-off must reach
        // the whole list and not just the switch rows.
        for (NotePrefList row : fragment.notePrefList) {
            assertFalse(row.getNoteSwitchValue());
        }

        // Tapping the muted merchant removes it from the table and the list.
        ((NotePrefsAdapter) list(fragment).getAdapter()).getView(7, null, listView).performClick();
        idle();
        // After the tap the last row becomes the "emptyMute" placeholder, and a fresh helper finds
        // no rows left in the mutes table.
        assertEquals("emptyMute", fragment.notePrefList.get(fragment.notePrefList.size() - 1).getDataType());
        assertEquals(0, new unnamed.MuteDbHelper(context).getReadableDatabase().rawQuery("SELECT * FROM mutes", null).getCount());
    }

    @Test
    public void startListsConfigurationIssuesInOneDialog_buttonsOpenSettings() {
        Context context = RuntimeEnvironment.getApplication();
        signIn("jane.doe@example.com", "Savings#2024");
        // Foreground location granted; background location missing, the main channel blocked, location off.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // An empty allowed-providers list leaves no location provider enabled, which the screen
        // reports as location being off.
        Settings.Secure.putString(context.getContentResolver(), "location_providers_allowed", "");
        MainActivity activity = startMain().get();
        // Created after startMain and before open, so the check that runs when the screen opens
        // sees this channel at IMPORTANCE_NONE, which means blocked.
        context.getSystemService(NotificationManager.class).createNotificationChannel(
                new NotificationChannel("GALNEVIO_MAIN_NOTIFICATION_CHANNEL_ID", "Main", NotificationManager.IMPORTANCE_NONE));
        open(activity);

        // Only the latest dialog is read, so a single dialog must carry all three messages.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Configuration Issues", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // The messages are joined by blank lines in a fixed order: background location,
        // notifications, then location.
        assertEquals(context.getString(R.string.missing_background_location) + "\n\n" + context.getString(R.string.notifications__is_off)
                + "\n\n" + context.getString(R.string.location_is_off), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent appSettings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, appSettings.getAction());
        // The app-details intent's data is a package URI built from the application id.
        assertEquals("package:com.BSIN2NSavings17749", appSettings.getDataString());
        // The negative button is the one for location: it opens the system location source
        // settings.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
