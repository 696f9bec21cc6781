/*
 * Exercises the offer details screen, reached from a located list row, for two offers. One is
 * redeemed by phone. The other has an https link and opens in WebActivity. Each test checks both
 * the screen and the redemption that standIn("Redemptions") then holds, including the method code
 * recorded.
 */
package com.GalneVio.features.benefits.merchant.features.discount.display;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.BSIN2NSavings17749.R;
import com.GalneVio.features.benefits.merchant.MerchantAppTest;
import com.GalneVio.features.benefits.merchant.features.notification.display.WebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;


public class DiscountDetailsActivityTest extends MerchantAppTest {

    @Test
    public void anOfferNeedingDetailsIsFetchedAndEachButtonRedeemsItsOwnWay() {
        // Row 0's second offer; openOffer fails unless tapping it starts the details screen.
        DiscountDetailsActivity details = openOffer(0, 1);
        assertEquals("Corner Cafe", ((TextView) details.findViewById(R.id.merchName)).getText().toString());
        assertEquals("Free pastry with coffee", ((TextView) details.findViewById(R.id.offerMainLine)).getText().toString());
        assertEquals(View.VISIBLE, details.findViewById(R.id.btnRedeemShow).getVisibility());
        assertEquals(View.VISIBLE, details.findViewById(R.id.btnRedeemCall).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.btnRedeemOnline).getVisibility());

        // The count is taken before the tap, so the wait detects exactly one new redemption
        // whatever the record already held.
        int before = standIn("Redemptions").size();
        details.findViewById(R.id.btnRedeemCall).performClick();
        assertTrue(idleUntil(() -> standIn("Redemptions").size() == before + 1));
        assertEquals("3", last("Redemptions").get("RedemptionMethod").getAsString());
        assertTrue(idleUntil(() -> details.findViewById(R.id.txtLocalInstructions).getVisibility() == View.VISIBLE));
        // Confirming the call dialog starts ACTION_DIAL with the merchant's number; dialling,
        // unlike ACTION_CALL, needs no CALL_PHONE grant.
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:5125551001", dial.getDataString());

        // The savings entered afterwards reach the stand-in; a call offers no "had a problem".
        AlertDialog savings = savingsDialog(details);
        assertEquals(View.GONE, savings.getButton(DialogInterface.BUTTON_NEUTRAL).getVisibility());
        EditText amount = editText((ViewGroup) savings.getWindow().getDecorView());
        // After the amount is typed, the second child of its parent is clicked to send it. The
        // wait then expects 12.5 as Savings on the last redemption, and the screen finishing.
        amount.setText("12.5");
        ((ViewGroup) amount.getParent()).getChildAt(1).performClick();
        assertTrue(idleUntil(() -> last("Redemptions").get("Savings").getAsDouble() == 12.5));
        assertTrue(details.isFinishing());
    }

    @Test
    public void anOfferWithoutDetailsOpensAtOnceAndShowWithAnHttpsLinkOpensTheWebScreen() {
        DiscountDetailsActivity details = openOffer(1, 0);
        details.findViewById(R.id.btnRedeemShow).performClick();
        Intent[] started = new Intent[1];
        // The Show button opens WebActivity with the https address in its offerURL extra;
        // redeeming this way records method "1".
        assertTrue(idleUntil(() -> (started[0] = nextStarted()) != null));
        assertEquals(WebActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals("https://trail.example/in-store", started[0].getStringExtra("offerURL"));
        assertEquals("1", last("Redemptions").get("RedemptionMethod").getAsString());

        // Built from that same intent, the web screen loads the address, and its instructions
        // button shows a dialog whose message is checked.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, started[0]).setup().get();
        assertEquals("https://trail.example/in-store", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        web.findViewById(R.id.buttonTapToSeeInstructions).performClick();
        idle();
        assertEquals("Show this screen at checkout.",
                ((TextView) latestDialog().findViewById(android.R.id.message)).getText().toString());
    }
}
