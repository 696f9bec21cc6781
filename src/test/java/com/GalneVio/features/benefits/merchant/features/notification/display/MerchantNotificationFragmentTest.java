/*
 * Covers place-visit notifications and the screens they lead to. visit plays a visit start
 * delivered through PlaceManager and returns the notification posted, if any. openFromVisit taps
 * that notification into MainActivity and waits for the merchant screen's two offers. Other tests
 * change settings and check which places then notify: muting silences a place, a category switched
 * off silences its places, and favourites-only notifies only favourited merchants. The preferences
 * screen opens while the backend's lock is held, so the rows set on start can be told apart from
 * those that replace them.
 */
package com.GalneVio.features.benefits.merchant.features.notification.display;

import static com.GalneVio.features.benefits.merchant.features.notification.preferences.NotificationPreferenceFragmentTest.list;
import static com.GalneVio.features.menu.home.presentation.HomeFragmentTest.tiles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.BSIN2NSavings17749.R;
import com.GalneVio.features.benefits.merchant.MerchantAppTest;
import com.GalneVio.features.benefits.merchant.features.discount.display.DiscountDetailsActivity;
import com.GalneVio.features.benefits.merchant.features.notification.preferences.NotificationPreferenceFragment;
import com.gimbal.android.Visit;

import org.junit.Test;
import org.robolectric.fakes.RoboMenu;

import unnamed.MuteDbHelper;
import unnamed.PlaceManager;

/** Issue 8 job 1: a place visit, its notification, and the merchant screen it opens. */
public class MerchantNotificationFragmentTest extends MerchantAppTest {

    /** The device arrives at a place; the notification posted once the stand-in has answered, or null. */
    private static Notification visit(String placeId) {
        // Visits are delivered only once PlaceManager reports that it is monitoring.
        assertTrue(idleUntil(() -> PlaceManager.getInstance().isMonitoring()));
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // Clearing first means any notification found afterwards came from this visit.
        manager.cancelAll();
        SharedPreferences settings = app().getSharedPreferences("BazPrefs", 0);
        // The key is removed so that its return marks this visit as handled, whether or not
        // anything was posted.
        settings.edit().remove("LAST_GIMBAL_CALLBACK_DATE").apply();
        assertTrue(PlaceManager.getInstance().deliverVisitStart(new Visit(placeId, "", System.currentTimeMillis(), 0)));
        assertTrue(idleUntil(() -> settings.contains("LAST_GIMBAL_CALLBACK_DATE")));
        // Returns the first posted notification, or null when the visit posted none, as for a
        // muted or filtered place.
        return shadowOf(manager).size() == 0 ? null : shadowOf(manager).getAllNotifications().get(0);
    }

    /** The device arrives at Corner Cafe's place; the notification is tapped; its offers have arrived. */
    private MerchantNotificationFragment openFromVisit() {
        Notification notification = visit("place-2001");
        assertEquals("GALNEVIO_MAIN_NOTIFICATION_CHANNEL_ID", notification.getChannelId());
        assertEquals("Corner Cafe", notification.extras.getString(Notification.EXTRA_TITLE));
        // The shadow keeps the intent the PendingIntent wraps, and handing it to the running
        // MainActivity plays the tap.
        Intent tapped = shadowOf(notification.contentIntent).getSavedIntent();
        main.newIntent(tapped);
        idle();
        MerchantNotificationFragment fragment = (MerchantNotificationFragment) currentFragment(activity);
        // The merchant's two offers fill scrollInt once they have been fetched.
        assertTrue(idleUntil(() -> ((ViewGroup) fragment.getView().findViewById(R.id.scrollInt)).getChildCount() == 2));
        return fragment;
    }

    private static String text(MerchantNotificationFragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void visitNotificationOpensMerchant_muteStoresItClosesAndSilencesItsPlace() {
        MerchantNotificationFragment fragment = openFromVisit();
        assertEquals("110 Congress Ave", text(fragment, R.id.addressLine1));
        assertEquals("Austin, TX 78701", text(fragment, R.id.addressLine2));
        assertEquals("5125551001", text(fragment, R.id.offerMerchPhone));
        ViewGroup offers = fragment.getView().findViewById(R.id.scrollInt);
        assertEquals("10% off your order", ((TextView) offers.getChildAt(0).findViewById(R.id.discount_button)).getText().toString());

        fragment.getView().findViewById(R.id.muteBtn).performClick();
        // Reads the mute row straight from the database MuteDbHelper opens; the city column holds
        // city and state without the postal code.
        Cursor mutes = new MuteDbHelper(app()).getReadableDatabase().rawQuery("SELECT name, address, city, imageUrl FROM mutes", null);
        assertTrue(mutes.moveToFirst());
        assertEquals("Corner Cafe", mutes.getString(0));
        assertEquals("110 Congress Ave", mutes.getString(1));
        assertEquals("Austin, TX", mutes.getString(2));
        assertEquals("https://img.example/logos/cafe.png", mutes.getString(3));
        // Muting also finishes the activity, and a later visit to the same place posts nothing.
        assertTrue(activity.isFinishing());
        assertNull(visit("place-2001"));
    }

    /** Home's options menu, Manage Notifications; on a first open, waits until the server's setting has replaced the rows. */
    private NotificationPreferenceFragment openPreferences(boolean firstOpen) {
        // Waits for home to show its tiles before using its options menu.
        assertTrue(idleUntil(() -> tiles(activity) > 0));
        NotificationPreferenceFragment prefs;
        ListAdapter fromStart;
        // The stand-in answers nothing while its lock is held, so the rows of onStart are seen first.
        synchronized (backend) {
            RoboMenu menu = new RoboMenu(activity);
            // The current fragment fills the menu itself, and the item is then selected through
            // the activity, as a real tap would route it.
            currentFragment(activity).onCreateOptionsMenu(menu, activity.getMenuInflater());
            activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(R.id.action_notification_settings));
            idle();
            prefs = (NotificationPreferenceFragment) currentFragment(activity);
            // The adapter set on start is captured inside the lock, before any answer can replace
            // it.
            fromStart = list(prefs).getAdapter();
        }
        assertEquals(8, prefs.notePrefList.size());
        if (firstOpen) {
            // Only a first open waits for a new adapter to replace that one; a reopen returns with
            // the rows it shows at once.
            assertTrue(idleUntil(() -> list(prefs).getAdapter() != fromStart));
        }
        return prefs;
    }

    /** The switch shown on the named preference's row. */
    private static Switch prefSwitch(NotificationPreferenceFragment prefs, String name) {
        // Finds the row whose preference name matches in notePrefList.
        int row = 0;
        while (!name.equals(prefs.notePrefList.get(row).getPrefName())) row++;
        ListView list = list(prefs);
        // getView with a null convertView builds a fresh row on each call, so each lookup reflects
        // the data at that moment.
        return list.getAdapter().getView(row, null, list).findViewById(R.id.prefsSwitch);
    }

    @Test
    public void diningSwitchedOffOnScreen_staysOffWhenReopened_diningPlaceSilent_shoppingPlaceNotified() {
        // Dining is switched off on the first open, then the screen is left, so the reopen reads
        // the saved choice.
        prefSwitch(openPreferences(true), "dining").setChecked(false);
        navController(activity).popBackStack();
        idle();

        NotificationPreferenceFragment reopened = openPreferences(false);
        assertNull(visit("place-2001"));
        // A shopping place still notifies, with its merchant as the title.
        assertEquals("Trail Outfitters", visit("place-2002").extras.getString(Notification.EXTRA_TITLE));
        assertFalse(prefSwitch(reopened, "dining").isChecked());
        assertTrue(prefSwitch(reopened, "shopping").isChecked());
        // The choice is saved in BazPrefs under notePrefs as text containing dining=false.
        assertTrue(app().getSharedPreferences("BazPrefs", 0).getString("notePrefs", "").contains("dining=false"));
    }

    @Test
    public void favouritesOnly_favouriteNotified_otherPlaceSilent() {
        prefSwitch(openPreferences(true), "favs").setChecked(true);
        // The choice must reach the member record as NotificationPreference "favs" before any
        // visit is played.
        assertTrue(idleUntil(() -> "favs".equals(backend.member("M1001").get("NotificationPreference").getAsString())));

        // Corner Cafe is among Jane's favourites, Trail Outfitters is not.
        assertEquals("Corner Cafe", visit("place-2001").extras.getString(Notification.EXTRA_TITLE));
        assertNull(visit("place-2002"));
    }

    @Test
    public void offerCallWebMapAndSettings() {
        MerchantNotificationFragment fragment = openFromVisit();
        // The pastry offer needs its details: fetched, then the details screen opens with them.
        ((ViewGroup) fragment.getView().findViewById(R.id.scrollInt)).getChildAt(1).performClick();
        Intent[] started = new Intent[1];
        assertTrue(idleUntil(() -> (started[0] = nextStarted()) != null));
        assertEquals(DiscountDetailsActivity.class.getName(), started[0].getComponent().getClassName());
        // The details screen receives the fetched offer in couponDisplayData.
        assertTrue(started[0].getStringExtra("couponDisplayData").contains("Did the pastry offer work?"));

        grant(Manifest.permission.CALL_PHONE);
        fragment.getView().findViewById(R.id.btnCall).performClick();
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:5125551001", call.getDataString());

        fragment.getView().findViewById(R.id.btnWeb).performClick();
        assertEquals("https://cornercafe.example", nextStarted().getDataString());

        fragment.getView().findViewById(R.id.btnMap1).performClick();
        assertEquals("http://maps.google.com/maps?q=loc:30.2649,-97.7445", nextStarted().getDataString());

        fragment.getView().findViewById(R.id.settingsBtn).performClick();
        idle();
        // settingsBtn navigates to the preferences screen.
        assertTrue(currentFragment(activity) instanceof NotificationPreferenceFragment);
    }
}
