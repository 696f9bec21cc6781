/*
 * Robolectric tests showing that the mock-list and dev-info screens refuse navigation in this
 * build while their logic still works when reached directly. The refusal test follows each
 * exception's cause chain to its root and checks the access-denied message. The mock test drives
 * PostmanMocksViewModel over a PostmanRepository stored in session.settings, and confirms that a
 * mocked call still targets the local server. The info test adds the fragment so injection runs
 * even though its view creation throws, then builds table rows and fires a test notification.
 */
package com.GalneVio.features.dev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.BSIN2NSavings17749.R;
import com.GalneVio.App;
import com.GalneVio.AppTest;
import com.GalneVio.features.dev.info.DevInfoFragment;
import com.GalneVio.features.main.presentation.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import unnamed.PostmanMock;
import unnamed.PostmanMocksViewModel;
import unnamed.PostmanRepository;
import unnamed.RewardsBadgesRepository;
import unnamed.SessionManager;

/** The mock list and dev info screens refuse to open in this build; what they do is tested behind the gate. */
public class DevScreensTest extends AppTest {

    @Test
    public void bothScreensRefuseToOpenInThisBuild() {
        signIn("jane.doe@example.com", "Savings#2024");
        MainActivity activity = startMain().get();
        // For each destination, the navigate call or the looper drain after it must throw.
        for (int destination : new int[]{R.id.nav_fragment_postman_mocks, R.id.nav_fragment_dev_info}) {
            Exception refused = assertThrows(Exception.class, () -> {
                navController(activity).navigate(destination);
                idle();
            });
            // Follows getCause to the innermost throwable, because the refusal may arrive wrapped
            // in other exceptions by the time it reaches the test.
            Throwable cause = refused;
            while (cause.getCause() != null) cause = cause.getCause();
            assertEquals("Access Denied. Build Config and/or App Version Not Permitted to access this feature", cause.getMessage());
        }
    }

    @Test
    public void mockListResetAndSave() {
        SessionManager session = signIn("jane.doe@example.com", "Savings#2024");
        startMain();
        // The repository sits on the session's settings, the same store that a second repository
        // reads back below.
        PostmanRepository repository = new PostmanRepository(session.settings);
        PostmanMocksViewModel vm = new PostmanMocksViewModel(repository);
        // state holds 1 once the items are loaded, and resetAll returns it to the same value.
        assertEquals(Integer.valueOf(1), vm.state.getValue());
        List<PostmanMock> items = vm.items.getValue();
        // get() throws if the list has no getBadges mock, so the default list must contain it.
        PostmanMock badges = items.stream().filter(m -> m.getMethodName().equals("getBadges")).findFirst().get();
        assertFalse(badges.isActive());

        // saveMock updates the matching item in place, so the badges object read earlier reflects
        // the change.
        vm.saveMock(new PostmanMock("getBadges", true, "empty"));
        assertTrue(badges.isActive());
        assertEquals("empty", badges.getMockResponseName());
        // Saved: a new repository reads it back.
        PostmanMock saved = new PostmanRepository(session.settings).getMocks().getMap().get("getBadges");
        assertTrue(saved.isActive());
        assertEquals("empty", saved.getMockResponseName());
        // Only the switcher flavors route a mocked call to the mock server; this build keeps the real API.
        App app = (App) RuntimeEnvironment.getApplication();
        // Builds the getBadges call without running it and reads its request URL. The first
        // argument to assertTrue is only the failure message.
        String url = new RewardsBadgesRepository(app.gimbalIntegration.getUrls(), session, app, repository)
                .getApiService("getBadges").getBadges("M1001").request().url().toString();
        assertTrue(url, url.startsWith("http://127.0.0.1:" + PORT + "/"));

        vm.resetAll();
        // resetAll removes the PREFS_KEY entry entirely instead of storing an empty value.
        assertNull(session.settings.getString(PostmanRepository.PREFS_KEY, null));
        assertFalse(vm.items.getValue().stream().anyMatch(PostmanMock::isActive));
        assertEquals(Integer.valueOf(1), vm.state.getValue());
    }

    @Test
    public void infoRowsShowTitleAndValue_testNotificationOnMainChannel() {
        signIn("jane.doe@example.com", "Savings#2024");
        MainActivity activity = startMain().get();
        DevInfoFragment fragment = new DevInfoFragment();
        // onCreateView refuses, but the fragment is attached and injected by then: its rows can be built.
        assertThrows(Exception.class, () -> activity.getSupportFragmentManager().beginTransaction().add(fragment, "info").commitNow());
        TableLayout table = new TableLayout(activity);
        fragment.addRow(table, "firstName", fragment.session.getMember().getFirstName());
        // A null value still adds a row, and its value cell shows an empty string.
        fragment.addRow(table, "phoneType", null);
        TableRow row = (TableRow) table.getChildAt(0);
        // The title cell gets a colon added; the value cell shows the value as given.
        assertEquals("firstName:", ((TextView) row.getChildAt(0)).getText().toString());
        assertEquals("Jane", ((TextView) row.getChildAt(1)).getText().toString());
        assertEquals("", ((TextView) ((TableRow) table.getChildAt(1)).getChildAt(1)).getText().toString());

        // The fire-notification click: with no view both the clicked view and the lookup are null, as the when compares them.
        fragment.onClick(fragment.getCachedView(R.id.buttonFireNotification));
        List<Notification> posted = shadowOf(activity.getSystemService(NotificationManager.class)).getAllNotifications();
        // Exactly one notification is posted, on the main channel id, with a fixed title and text.
        assertEquals(1, posted.size());
        assertEquals("GALNEVIO_MAIN_NOTIFICATION_CHANNEL_ID", posted.get(0).getChannelId());
        assertEquals("Test Title", posted.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Test Notification", posted.get(0).extras.getString(Notification.EXTRA_TEXT));
    }
}
