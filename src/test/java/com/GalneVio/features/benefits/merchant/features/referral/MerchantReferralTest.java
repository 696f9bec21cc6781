/*
 * Robolectric tests that reach the referral form from Home's tile and check what the local backend
 * records. openFromHome sets the intro and disclaimer flags, signs in, waits for the tiles and
 * taps one. type and submit then work the form by view id inside whatever fragment is current. One
 * test checks the trimmed name, the phone, the member id and the nested address of the single
 * recorded referral. The other checks that a blank name and a failed call each show a dialog,
 * leave the form open and record nothing.
 */
package com.GalneVio.features.benefits.merchant.features.referral;

import static com.GalneVio.features.menu.home.presentation.HomeFragmentTest.prefs;
import static com.GalneVio.features.menu.home.presentation.HomeFragmentTest.tapTile;
import static com.GalneVio.features.menu.home.presentation.HomeFragmentTest.tiles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.BSIN2NSavings17749.R;
import com.GalneVio.AppTest;
import com.GalneVio.features.main.presentation.MainActivity;
import com.GalneVio.features.menu.home.presentation.HomeFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Home's "Refer a Merchant" tile opens the referral form, whose submit sends the referral to the server. */
public class MerchantReferralTest extends AppTest {
    /**
     * Set by openFromHome; type and submit both read it, so each test must call openFromHome
     * first.
     */
    private MainActivity activity;

    private void openFromHome() {
        // Both flags are set before startMain so that Home is reached and its tiles can be
        // counted.
        prefs().edit().putBoolean("shownIntro", true).putBoolean("LOCATION_SERVICES_DISCLAIMER_HAS_BEEN_SHOWN", true).apply();
        signIn("jane.doe@example.com", "Savings#2024");
        activity = startMain().get();
        // Waits until at least one tile exists, because the tiles appear only after the activity
        // has started.
        assertTrue(idleUntil(() -> tiles(activity) > 0));
        tapTile(activity, "Refer a Merchant");
        assertTrue(currentFragment(activity) instanceof MerchantReferralFragment);
    }

    /**
     * Sets the text of an EditText found by id in the current fragment's view; requireView throws
     * if that fragment has no view.
     */
    private void type(int id, String text) {
        ((EditText) currentFragment(activity).requireView().findViewById(id)).setText(text);
    }

    private void submit() {
        // Clicks submit and drains the looper once. A server reply can take longer, which is why
        // the tests poll with idleUntil afterwards.
        currentFragment(activity).requireView().findViewById(R.id.btnSubmitReferral).performClick();
        idle();
    }

    @Test
    public void aReferralReachesTheServerAndTheMemberGoesBack() {
        openFromHome();
        // The trailing space is trimmed before sending, as the MerchantName check below shows.
        type(R.id.txtMerchantName, "Corner Bakery ");
        type(R.id.txtStreet, "12 Main St");
        type(R.id.txtCity, "Springfield");
        type(R.id.txtState, "IL");
        type(R.id.txtZipCode, "62701");
        type(R.id.txtPhoneNumber, "2175550123");
        submit();
        assertTrue(idleUntil(() -> currentFragment(activity) instanceof HomeFragment));
        assertEquals(1, backend.referrals().size());
        JsonObject referral = backend.referrals().get(0).getAsJsonObject();
        assertEquals("Corner Bakery", referral.get("MerchantName").getAsString());
        assertEquals("2175550123", referral.get("PhoneNumber").getAsString());
        // M1001 is the member id the signed-in session carries, and it is sent as the referrer.
        assertEquals("M1001", referral.get("ReferredByMemberId").getAsString());
        JsonObject address = referral.getAsJsonObject("Address");
        assertEquals("12 Main St", address.get("Street").getAsString());
        assertEquals("Springfield", address.get("City").getAsString());
        assertEquals("IL", address.get("State").getAsString());
        assertEquals("62701", address.get("ZipCode").getAsString());
    }

    @Test
    public void aMissingNameOrAServerErrorShowsADialogAndStays() {
        openFromHome();
        // A name of spaces only counts as missing, so the check trims before testing, and no call
        // reaches the backend.
        type(R.id.txtMerchantName, "  ");
        type(R.id.txtCity, "Springfield");
        submit();
        assertEquals("Please enter the merchant's name.",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        // Dismissing and resetting clears the validation dialog, so the later getLatestDialog
        // check can only find a dialog from the failed call.
        ShadowDialog.getLatestDialog().dismiss();
        ShadowDialog.reset();
        assertEquals(0, backend.referrals().size());

        // Makes the next referral call fail once. The city typed earlier is still in the form, and
        // the new name passes validation, so the request is really sent.
        backend.failCalls("referral", 1);
        type(R.id.txtMerchantName, "Corner Bakery");
        submit();
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        assertEquals(0, backend.referrals().size());
        assertTrue(currentFragment(activity) instanceof MerchantReferralFragment);
    }
}
