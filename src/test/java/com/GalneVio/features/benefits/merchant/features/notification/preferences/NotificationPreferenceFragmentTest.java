package com.GalneVio.features.benefits.merchant.features.notification.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.BSIN2NSavings17749.R;
import com.GalneVio.AppTest;
import com.GalneVio.features.main.presentation.MainActivity;

import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Test;

import unnamed.ContactData;
import unnamed.ContactSaver;
import unnamed.NotePrefList;
import unnamed.NotePrefsAdapter;
import unnamed.PlaceManager;
import unnamed.SessionManager;

public class NotificationPreferenceFragmentTest extends AppTest {

    @After
    public void resetPlaces() {
        PlaceManager.getInstance().reset();
    }

    private NotificationPreferenceFragment open(MainActivity activity) {
        Bundle args = new Bundle();
        args.putString("title", "Notifications");
        navController(activity).navigate(R.id.nav_fragment_notification_preferences, args);
        idle();
        return (NotificationPreferenceFragment) currentFragment(activity);
    }

    private static ListView list(NotificationPreferenceFragment fragment) {
        return fragment.getView().findViewById(R.id.mutelist);
    }

    /** The member's notification setting as the stand-in holds it (old API). */
    private static String serverPreference(SessionManager session) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + PORT + "/oldapi/member/notification-preferences").openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("Authorization", "Bearer " + session.getSession().getEat());
        c.setRequestProperty("Content-Type", "application/json");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"MemID\":\"" + session.getMember().getMemberId() + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("MemberProperties")
                    .get(0).getAsJsonObject().get("MemberPropertyData").getAsString();
        }
    }

    @Test
    public void rowsFromServerAndMutes_switchSavesAndSends_muteTapRemoves() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("BazPrefs", 0).edit().putBoolean("shownIntro", true).apply();
        SessionManager session = signIn("jane.doe@example.com", "Savings#2024");
        new ContactSaver(context).save(new ContactData("Corner Cafe", "Austin", "TX", 30.2649, "https://img.example/logos/cafe.png", "110 Congress Ave"));
        MainActivity activity = startMain().get();
        NotificationPreferenceFragment fragment = open(activity);
        ListView listView = list(fragment);

        // The server's "on" arrives and replaces the rows: two headers, five switches... no doubles.
        assertTrue(idleUntil(() -> listView.getAdapter() != null && fragment.notePrefList.size() == 8
                && !context.getSharedPreferences("BazPrefs", 0).getString("notePrefs", "").isEmpty()));
        idle();
        assertEquals(8, listView.getAdapter().getCount());
        NotePrefList mute = fragment.notePrefList.get(7);
        assertEquals("mute", mute.getDataType());
        View muteRow = listView.getAdapter().getView(7, null, listView);
        assertEquals("Corner Cafe", ((TextView) muteRow.findViewById(R.id.prefsMerchName)).getText().toString());
        assertEquals("110 Congress Ave", ((TextView) muteRow.findViewById(R.id.prefsMerchAddress)).getText().toString());
        assertEquals("Austin, TX", ((TextView) muteRow.findViewById(R.id.prefsMerchCityState)).getText().toString());
        assertEquals("https://img.example/logos/cafe.png", mute.getMuteMerchLogoURL());
        assertTrue(PlaceManager.getInstance().isMonitoring());

        // The master switch off: every switch off, saved, monitoring stopped, "off" sent.
        View onRow = listView.getAdapter().getView(1, null, listView);
        ((Switch) onRow.findViewById(R.id.prefsSwitch)).setChecked(false);
        assertTrue(idleUntil(() -> {
            try {
                return "off".equals(serverPreference(session));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }));
        assertFalse(PlaceManager.getInstance().isMonitoring());
        assertEquals("off", context.getSharedPreferences("BazPrefs", 0).getString("notePrefsDefault", ""));
        assertTrue(context.getSharedPreferences("BazPrefs", 0).getString("notePrefs", "").contains("on=false"));
        for (NotePrefList row : fragment.notePrefList) {
            assertFalse(row.getNoteSwitchValue());
        }

        // Tapping the muted merchant removes it from the table and the list.
        ((NotePrefsAdapter) list(fragment).getAdapter()).getView(7, null, listView).performClick();
        idle();
        assertEquals("emptyMute", fragment.notePrefList.get(fragment.notePrefList.size() - 1).getDataType());
        assertEquals(0, new unnamed.MuteDbHelper(context).getReadableDatabase().rawQuery("SELECT * FROM mutes", null).getCount());
    }
}
