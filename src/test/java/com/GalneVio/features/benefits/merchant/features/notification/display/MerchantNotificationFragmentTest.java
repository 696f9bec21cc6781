package com.GalneVio.features.benefits.merchant.features.notification.display;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.ViewGroup;
import android.widget.TextView;

import com.BSIN2NSavings17749.R;
import com.GalneVio.features.benefits.merchant.MerchantAppTest;
import com.GalneVio.features.benefits.merchant.features.discount.display.DiscountDetailsActivity;
import com.GalneVio.features.benefits.merchant.features.notification.preferences.NotificationPreferenceFragment;
import com.gimbal.android.Visit;

import org.junit.After;
import org.junit.Test;

import unnamed.MuteDbHelper;
import unnamed.PlaceManager;

/** Issue 8 job 1: a place visit, its notification, and the merchant screen it opens. */
public class MerchantNotificationFragmentTest extends MerchantAppTest {

    @After
    public void resetPlaces() {
        PlaceManager.getInstance().reset();
    }

    /** The device arrives at Corner Cafe's place; the notification is tapped; its offers have arrived. */
    private MerchantNotificationFragment openFromVisit() {
        assertTrue(idleUntil(() -> PlaceManager.getInstance().isMonitoring()));
        assertTrue(PlaceManager.getInstance().deliverVisitStart(new Visit("place-2001", "Corner Cafe", System.currentTimeMillis(), 0)));
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(idleUntil(() -> shadowOf(manager).size() == 1));
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("GALNEVIO_MAIN_NOTIFICATION_CHANNEL_ID", notification.getChannelId());
        assertEquals("Corner Cafe", notification.extras.getString(Notification.EXTRA_TITLE));
        Intent tapped = shadowOf(notification.contentIntent).getSavedIntent();
        main.newIntent(tapped);
        idle();
        MerchantNotificationFragment fragment = (MerchantNotificationFragment) currentFragment(activity);
        assertTrue(idleUntil(() -> ((ViewGroup) fragment.getView().findViewById(R.id.scrollInt)).getChildCount() == 2));
        return fragment;
    }

    private static String text(MerchantNotificationFragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void visitNotificationOpensMerchant_muteStoresItAndCloses() {
        MerchantNotificationFragment fragment = openFromVisit();
        assertEquals("110 Congress Ave", text(fragment, R.id.addressLine1));
        assertEquals("Austin, TX 78701", text(fragment, R.id.addressLine2));
        assertEquals("5125551001", text(fragment, R.id.offerMerchPhone));
        ViewGroup offers = fragment.getView().findViewById(R.id.scrollInt);
        assertEquals("10% off your order", ((TextView) offers.getChildAt(0).findViewById(R.id.discount_button)).getText().toString());

        fragment.getView().findViewById(R.id.muteBtn).performClick();
        Cursor mutes = new MuteDbHelper(app()).getReadableDatabase().rawQuery("SELECT name, address, city, imageUrl FROM mutes", null);
        assertTrue(mutes.moveToFirst());
        assertEquals("Corner Cafe", mutes.getString(0));
        assertEquals("110 Congress Ave", mutes.getString(1));
        assertEquals("Austin, TX", mutes.getString(2));
        assertEquals("https://img.example/logos/cafe.png", mutes.getString(3));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void offerCallWebMapAndSettings() {
        MerchantNotificationFragment fragment = openFromVisit();
        // The pastry offer needs its details: fetched, then the details screen opens with them.
        ((ViewGroup) fragment.getView().findViewById(R.id.scrollInt)).getChildAt(1).performClick();
        Intent[] started = new Intent[1];
        assertTrue(idleUntil(() -> (started[0] = nextStarted()) != null));
        assertEquals(DiscountDetailsActivity.class.getName(), started[0].getComponent().getClassName());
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
        assertTrue(currentFragment(activity) instanceof NotificationPreferenceFragment);
    }
}
