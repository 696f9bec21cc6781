/*
 * Drives the account upgrade screens under Robolectric: the offer page, Learn More, compliance,
 * the details form and the completion page. Each test checks both the views and the member record
 * held by the test backend. Screens are chained by hand: next takes the intent the current screen
 * started and checks its class, and open builds the next activity from it. Each test signs in
 * through AppTest and starts the main activity before opening any upgrade screen. Further tests
 * cover missing required fields, a member whose state is empty, and a server refusal.
 */
package com.GalneVio.features.account.upgrade.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.BSIN2NSavings17749.R;
import com.GalneVio.AppTest;
import com.GalneVio.features.main.presentation.MainActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import unnamed.SessionManager;

public class UpgradeTest extends AppTest {

    /**
     * Builds the activity through create, start and resume with setup() and returns it, so a
     * screen reached by next gets the extras its launcher put on the intent.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Takes rather than peeks the next started intent, so a second call on the same activity
     * returns the one started after it. It fails when nothing was started or the component class
     * differs, and returns the intent for open.
     */
    private static Intent next(Activity from, Class<?> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from, intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * The cast makes an id that is missing or not a TextView fail the test with an exception
     * rather than an assertion message.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A text of the last dialog shown (DialogUtil shows AppCompat alert dialogs). */
    private static String dialogText(int id) {
        // Reads from the dialog Robolectric recorded last, so it must run after the dialog under
        // test appears and before any other dialog is shown.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    /**
     * Opens a details screen with an empty intent and asserts that Continue ends up enabled, so
     * callers start from a form that can be submitted.
     */
    private UpgradeDetailsActivity openDetails() {
        UpgradeDetailsActivity details = open(UpgradeDetailsActivity.class, new Intent());
        assertTrue(idleUntil(() -> details.findViewById(R.id.upgradeContinueBtn).isEnabled()));
        return details;
    }

    @Test
    public void upgradeFromOfferToCompleted() {
        SessionManager session = signIn("sam.sample@example.com", "Sample#2024");
        startMain();

        UpgradeActivity offer = open(UpgradeActivity.class, new Intent());
        // The headline is not read straight after setup; the test waits for it to read Go Premium.
        assertTrue(idleUntil(() -> "Go Premium".equals(text(offer, R.id.cmsUpgradeTextHeadline))));
        assertEquals(View.VISIBLE, offer.findViewById(R.id.upgradeContinueBtn).getVisibility());
        // The second benefit's Learn More starts UpgradeLearnMoreActivity, whose heading must be
        // the identity theft aid title string.
        offer.findViewById(R.id.benefit2LM).performClick();
        UpgradeLearnMoreActivity learnMore = open(UpgradeLearnMoreActivity.class, next(offer, UpgradeLearnMoreActivity.class));
        assertEquals(learnMore.getString(R.string.upgrade_learn_more_identity_theft_aid_title), text(learnMore, R.id.headingTV));
        // The offer activity is still alive after the Learn More detour. Because next already
        // consumed the Learn More intent, the following next call returns the compliance intent
        // started by this click.
        offer.findViewById(R.id.upgradeContinueBtn).performClick();

        UpgradeComplianceActivity compliance = open(UpgradeComplianceActivity.class, next(offer, UpgradeComplianceActivity.class));
        WebView page = compliance.findViewById(R.id.complianceWebView);
        assertTrue(idleUntil(() -> page.getVisibility() == View.VISIBLE));
        assertTrue(shadowOf(page).getLastLoadData().data.contains("<a href=\"complianceAgree\">"));
        // The page's agree link, as the web view hands it over when tapped.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://app.local/complianceAgree"));

        // The started details intent is checked and built, but the checks below use a fresh screen
        // from openDetails, which also waits for Continue to be enabled.
        open(UpgradeDetailsActivity.class, next(compliance, UpgradeDetailsActivity.class));
        UpgradeDetailsActivity details = openDetails();
        // For this member the form opens prefilled. Account # is shown with the required hint, the
        // social field is hidden, and the first custom label reads Branch Visited.
        assertEquals("Sam", text(details, R.id.firstNameField));
        assertEquals("Austin", text(details, R.id.cityField));
        assertEquals(View.VISIBLE, details.findViewById(R.id.accountField).getVisibility());
        assertEquals(details.getString(R.string.required_hint), ((EditText) details.findViewById(R.id.accountField)).getHint().toString());
        assertEquals(View.GONE, details.findViewById(R.id.socialField).getVisibility());
        assertEquals("Branch Visited", text(details, R.id.custom1TV));

        ((EditText) details.findViewById(R.id.accountField)).setText("12345678");
        ((EditText) details.findViewById(R.id.cityField)).setText("Round Rock");
        // Submits with an account number and a changed city. Once the details screen has started
        // its next activity, the backend record must hold MemberType 2 and the new city Round
        // Rock.
        details.findViewById(R.id.upgradeContinueBtn).performClick();
        assertTrue(idleUntil(() -> shadowOf(details).peekNextStartedActivity() != null));
        JsonObject member = backend.member("M1002").getAsJsonObject("Member");
        assertEquals(2, member.get("MemberType").getAsInt());
        assertEquals("Round Rock", member.getAsJsonObject("Address").get("City").getAsString());

        // Done on the completed screen must leave the session member at type 2 and start
        // MainActivity.
        UpgradeCompletedActivity completed = open(UpgradeCompletedActivity.class, next(details, UpgradeCompletedActivity.class));
        assertTrue(idleUntil(() -> "You are Premium".equals(text(completed, R.id.cmsCompletedHeadline))));
        completed.findViewById(R.id.doneBtn).performClick();
        assertEquals(2, session.getMember().getMemberType());
        next(completed, MainActivity.class);
    }

    @Test
    public void missingRequiredFieldsAreListedAndNothingIsSent() {
        signIn("sam.sample@example.com", "Sample#2024");
        startMain();
        UpgradeDetailsActivity details = openDetails();
        ((EditText) details.findViewById(R.id.lastNameField)).setText("");
        // Last Name is cleared and Account # was never filled, so Continue has two missing fields
        // to report.
        details.findViewById(R.id.upgradeContinueBtn).performClick();
        idle();

        assertEquals("The following fields are required", dialogText(androidx.appcompat.R.id.alertTitle));
        // Each missing label is preceded by a space and joined with commas in form order, which
        // gives the leading space in " Last Name, Account #".
        assertEquals(" Last Name, Account #", dialogText(android.R.id.message));
        // Continue stays enabled for another try, and the backend member keeps type 1, so no
        // upgrade was applied.
        assertTrue(details.findViewById(R.id.upgradeContinueBtn).isEnabled());
        assertEquals(1, backend.member("M1002").getAsJsonObject("Member").get("MemberType").getAsInt());
    }

    @Test
    public void memberWithoutStateKeepsNoState() {
        SessionManager session = signIn("sam.sample@example.com", "Sample#2024");
        // The session member's state is blanked before the main screen starts. After the upgrade,
        // the backend record's State still reads TX.
        session.getMember().getAddress().setState("");
        startMain();
        UpgradeDetailsActivity details = openDetails();
        ((EditText) details.findViewById(R.id.accountField)).setText("12345678");
        details.findViewById(R.id.upgradeContinueBtn).performClick();
        assertTrue(idleUntil(() -> shadowOf(details).peekNextStartedActivity() != null));
        JsonObject member = backend.member("M1002").getAsJsonObject("Member");
        assertEquals(2, member.get("MemberType").getAsInt());
        assertEquals("TX", member.getAsJsonObject("Address").get("State").getAsString());
    }

    @Test
    public void serverErrorOnUpgradeShowsDialogAndReenablesContinue() {
        // This member's upgrade is refused by the backend, so the error path runs.
        signIn("jane.doe@example.com", "Savings#2024");
        startMain();
        UpgradeDetailsActivity details = openDetails();
        ((EditText) details.findViewById(R.id.accountField)).setText("12345678");
        Button cont = details.findViewById(R.id.upgradeContinueBtn);
        cont.performClick();
        // After the failure Continue is enabled again, the dialog carries the server's message,
        // and no next activity was started.
        assertTrue(idleUntil(cont::isEnabled));
        assertEquals("Only a sample member can be upgraded", dialogText(android.R.id.message));
        assertFalse(shadowOf(details).peekNextStartedActivity() != null);
    }
}
