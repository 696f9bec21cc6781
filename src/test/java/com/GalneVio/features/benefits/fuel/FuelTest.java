/*
 * Exercises the fuel rewards feature under Robolectric. Each test signs a member in through
 * AppTest, starts MainActivity and navigates to the fuel destination, then reads panels, dialogs,
 * web views and the test backend's fuel account. The main activity's controller is kept in a field
 * so a test can pause, stop, restart or destroy it around the bank-link activities. Those
 * activities are built by hand from the intents PlaidActivity starts, and linkTo feeds them URLs.
 * Grid tiles and history rows are reached only after the RecyclerView is measured and laid out at
 * a fixed size. Three members drive the cases: an activated one, a not-activated one, and a new
 * one.
 */
package com.GalneVio.features.benefits.fuel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.BSIN2NSavings17749.R;
import com.GalneVio.AppTest;
import com.GalneVio.features.benefits.fuel.presentation.FuelFragment;
import com.GalneVio.features.main.presentation.MainActivity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.widget.EditText;
import android.widget.ListView;

import com.GalneVio.features.benefits.fuel.features.plaid.PlaidActivity;
import com.GalneVio.features.benefits.fuel.features.terms.FuelPlaidTermsFragment;
import com.pelleza.internal.link.linkwebview.LinkWebview;

import java.util.Collections;
import java.util.Map;

import android.Manifest;
import android.app.Dialog;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.shadows.ShadowDialog;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.webkit.WebView;
import com.google.gson.Gson;
import com.GalneVio.features.benefits.fuel.features.cmsPage.FuelCmsFragment;
import com.GalneVio.features.benefits.fuel.features.redemption.FuelRedemptionFragment;
import com.GalneVio.features.benefits.fuel.features.transactions.FuelTransactionFragment;
import com.GalneVio.features.benefits.fuel.features.transactions.detail.FuelTransactionDetailFragment;
import unnamed.RedemptionDependencies;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import static org.robolectric.Shadows.shadowOf;

/** The fuel rewards screens, from the app's start, signed in at the stand-in. */
public class FuelTest extends AppTest {

    /**
     * Controller of the MainActivity from the most recent openFuel; each call overwrites it, so a
     * test that opens a second member destroys the first controller beforehand.
     */
    private ActivityController<MainActivity> main;

    /**
     * Sign-in comes before startMain so the main activity starts with a signed-in member.
     * Navigation passes a Fuel title, and idle lets the fragment transaction run before callers
     * look up views.
     */
    private MainActivity openFuel(String user, String password) {
        signIn(user, password);
        main = startMain();
        MainActivity activity = main.get();
        Bundle args = new Bundle();
        args.putString("title", "Fuel");
        navController(activity).navigate(R.id.nav_fragment_fuel, args);
        idle();
        return activity;
    }

    /**
     * Null-checked because a panel's id may not be in the current fragment's view tree, for
     * example after navigating to another fuel page.
     */
    private static boolean shown(MainActivity activity, int id) {
        View view = activity.findViewById(id);
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void activatedMemberSeesAltIdAndBalance() {
        MainActivity activity = openFuel("jane.doe@example.com", "Savings#2024");
        assertTrue(currentFragment(activity) instanceof FuelFragment);
        // Waits for non-empty balance text before asserting on the main panel and the exact
        // balance.
        assertTrue(idleUntil(() -> text(activity, R.id.textViewFuelCurrentBalance).length() > 0));
        assertTrue(shown(activity, R.id.include_fuel_main));
        assertEquals("$0.35/gal", text(activity, R.id.textViewFuelCurrentBalance));
        assertTrue(text(activity, R.id.textViewFuelAltIdValue).contains("400"));
        // The alt id is formatted from four groups through fuel_alt_id_2. For this member 400,
        // 123, 456 and 789 make up 400123456789, the same value redemption later sends as altId.
        assertEquals(activity.getString(R.string.fuel_alt_id_2, "400", "123", "456", "789"), text(activity, R.id.textViewFuelAltIdValue));
    }

    @Test
    public void memberNotActivatedSeesTheCmsText() {
        // This member has no fuel activation, so the activate panel shows CMS instructions.
        MainActivity activity = openFuel("sam.sample@example.com", "Sample#2024");
        assertTrue(idleUntil(() -> text(activity, R.id.textViewActivationInstructions).contains("Earn fuel rewards on everyday purchases.")));
        assertTrue(shown(activity, R.id.include_fuel_activate));
    }

    /** Phone number, terms, bank link at the SDK's LinkActivity, then the app's activation. */
    @Test
    public void activationLinksTheBankAndShowsTheActivatedScreen() {
        MainActivity activity = openFuel("temp.user@example.com", "Temp#0001");
        assertTrue(idleUntil(() -> shown(activity, R.id.include_fuel_activate)));
        ((EditText) activity.findViewById(R.id.editTextPhone)).setText("51255");
        // A five-digit phone number does not move on: the screen is still FuelFragment after
        // idling. The ten-digit number then leads to the terms fragment.
        activity.findViewById(R.id.btnTapToActivate).performClick();
        idle();
        assertTrue(currentFragment(activity) instanceof FuelFragment);
        ((EditText) activity.findViewById(R.id.editTextPhone)).setText("5125550100");
        activity.findViewById(R.id.btnTapToActivate).performClick();
        assertTrue(idleUntil(() -> currentFragment(activity) instanceof FuelPlaidTermsFragment
                && shown(activity, R.id.buttonAccept)));
        // Accepting the terms makes MainActivity start PlaidActivity. Main is then paused and
        // stopped, so the restart at the end resumes it from the background.
        activity.findViewById(R.id.buttonAccept).performClick();
        ShadowActivity shadowMain = shadowOf(activity);
        assertTrue(idleUntil(() -> shadowMain.peekNextStartedActivity() != null));
        Intent plaidIntent = shadowMain.getNextStartedActivity();
        this.main.pause().stop();
        assertEquals(PlaidActivity.class.getName(), plaidIntent.getComponent().getClassName());

        // PlaidActivity starts the link activity for a result. That class is loaded by name from
        // the intent's component and built with the same intent.
        Activity plaid = Robolectric.buildActivity(PlaidActivity.class, plaidIntent).setup().get();
        ShadowActivity.IntentForResult link = shadowOf(plaid).getNextStartedActivityForResult();
        Activity linkActivity = Robolectric.buildActivity(link.intent.getComponent() == null ? null
                : loadClass(link.intent.getComponent().getClassName()), link.intent).setup().get();
        // The accounts parameter is a JSON array, URI-encoded so its quotes, braces and colons
        // survive inside the connected URL's query.
        String accounts = Uri.encode("[{\"_id\":\"acc-9\",\"meta\":{\"name\":\"Checking\"}}]");
        // The connected URL carries the public token, institution id and name, and the accounts
        // list. The link activity converts it into a result code and result intent.
        linkTo(linkActivity, "plaidlink://connected?public_token=public-sandbox-1&institution_id=ins_109508"
                + "&institution_name=First%20Platypus%20Bank&accounts=" + accounts);
        ShadowActivity linkShadow = shadowOf(linkActivity);
        // The success result code is checked by value and delivered, with its intent, to
        // PlaidActivity, which must finish after handling it.
        assertEquals(96171, linkShadow.getResultCode());
        shadowOf(plaid).receiveResult(link.intent, linkShadow.getResultCode(), linkShadow.getResultIntent());
        assertTrue(plaid.isFinishing());
        // Bringing MainActivity back to the foreground must show the main panel with a $0.00/gal
        // balance for the newly linked member.
        main.restart().start().resume();
        assertTrue(idleUntil(() -> shown(activity, R.id.include_fuel_main)
                && text(activity, R.id.textViewFuelCurrentBalance).equals("$0.00/gal")));
    }

    /** A link the member leaves, or one that returns no data, ends the bank-link step unactivated. */
    @Test
    public void cancelledLinkEndsWithoutActivating() {
        MainActivity activity = openFuel("sam.sample@example.com", "Sample#2024");
        assertTrue(idleUntil(() -> shown(activity, R.id.include_fuel_activate)));
        Activity plaid = Robolectric.buildActivity(PlaidActivity.class).setup().get();
        ShadowActivity.IntentForResult link = shadowOf(plaid).getNextStartedActivityForResult();
        Activity linkActivity = Robolectric.buildActivity(loadClass(link.intent.getComponent().getClassName()), link.intent).setup().get();
        // An exit URL makes the link activity set a different result code. PlaidActivity must
        // still finish when given it.
        linkTo(linkActivity, "plaidlink://exit?status=requires_credentials");
        assertEquals(6148, shadowOf(linkActivity).getResultCode());
        shadowOf(plaid).receiveResult(link.intent, 6148, shadowOf(linkActivity).getResultIntent());
        assertTrue(plaid.isFinishing());

        // A second PlaidActivity receives RESULT_CANCELED with no data, the other way the link can
        // end, and must also finish.
        Activity plaid2 = Robolectric.buildActivity(PlaidActivity.class).setup().get();
        ShadowActivity.IntentForResult link2 = shadowOf(plaid2).getNextStartedActivityForResult();
        shadowOf(plaid2).receiveResult(link2.intent, Activity.RESULT_CANCELED, null);
        assertTrue(plaid2.isFinishing());
        idle();
        // After both endings the member is still on the activate panel.
        assertTrue(shown(activity, R.id.include_fuel_activate));
    }

    /**
     * Measures and lays out the list at exactly 1080 by 4000 pixels so RecyclerView creates child
     * views for the rows that fit; an unlaid-out list would report no children.
     */
    private static RecyclerView laidOut(MainActivity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /**
     * Clicks the first laid-out tile whose view tree holds the title text, then idles. A tile
     * beyond the 4000-pixel height is never a child, so it fails with no tile.
     */
    private static void tapGrid(MainActivity activity, int title) {
        RecyclerView grid = laidOut(activity, R.id.recyclerViewGridItems);
        assertTrue(grid.isShown());
        for (int i = 0; i < grid.getChildCount(); i++) {
            View tile = grid.getChildAt(i);
            if (find(tile, activity.getString(title))) {
                tile.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no tile " + activity.getString(title));
    }

    /**
     * Depth-first search for a TextView containing the text. Because it uses contains, a title
     * that is part of a longer label also matches.
     */
    private static boolean find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (find(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Update balance shows the CMS text and asks the stand-in; the support tiles build their intents. */
    @Test
    public void gridUpdatesBalanceAndOpensSupport() {
        MainActivity activity = openFuel("jane.doe@example.com", "Savings#2024");
        assertTrue(idleUntil(() -> text(activity, R.id.textViewFuelCurrentBalance).length() > 0));
        tapGrid(activity, R.string.grid_item_update_balance);
        // Update balance opens a dialog with the CMS text and records a balance update request on
        // member M1001's backend fuel account.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(find(dialog.getWindow().getDecorView(), "Balances update within 48 hours."));
        assertTrue(idleUntil(() -> backend.fuelAccount("M1001").has("BalanceUpdateRequests")));

        // The email tile's intent is only checked to exist. The call tile needs CALL_PHONE granted
        // first and must start ACTION_CALL with the customer service number.
        tapGrid(activity, R.string.grid_item_email_support);
        Intent email = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertNotNull(email);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        tapGrid(activity, R.string.grid_item_call_support);
        Intent call = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + activity.getString(R.string.customer_service_phone), call.getDataString());
    }

    /** Unlink from the menu: Yes deactivates at the stand-in, the activate panel shows, and the flag is saved. */
    @Test
    public void deactivateUnlinksTheAccount() {
        MainActivity activity = openFuel("jane.doe@example.com", "Savings#2024");
        assertTrue(idleUntil(() -> text(activity, R.id.textViewFuelCurrentBalance).length() > 0));
        // The test waits for the deactivate item to be in the options menu, then selects it
        // through onMenuItemSelected as the options panel would.
        assertTrue(idleUntil(() -> shadowOf(activity).getOptionsMenu().findItem(R.id.action_deactivate) != null));
        activity.onMenuItemSelected(android.view.Window.FEATURE_OPTIONS_PANEL, shadowOf(activity).getOptionsMenu().findItem(R.id.action_deactivate));
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(find(dialog.getWindow().getDecorView(), activity.getString(R.string.fuel_unlink_account_dialog_title)));
        // button1 is the dialog's positive button. Afterwards the activate panel shows, the
        // backend fuel account is gone, and FUEL_ACTIVATED_PREF holds 0; the -1 default would mean
        // it was never written.
        dialog.findViewById(android.R.id.button1).performClick();
        assertTrue(idleUntil(() -> shown(activity, R.id.include_fuel_activate)));
        assertNull(backend.fuelAccount("M1001"));
        assertEquals(0, activity.getSharedPreferences("BazPrefs", 0).getInt("FUEL_ACTIVATED_PREF", -1));
    }

    /**
     * Both the CMS and redemption pages load into webView1, so one lookup serves both.
     */
    private static WebView webView(MainActivity activity) {
        return activity.findViewById(R.id.webView1);
    }

    /** How To Earn shows its cached CMS text in the web view. */
    @Test
    public void cmsPagesShowTheirTexts() {
        MainActivity activity = openFuel("jane.doe@example.com", "Savings#2024");
        assertTrue(idleUntil(() -> text(activity, R.id.textViewFuelCurrentBalance).length() > 0));
        // How To Earn opens FuelCmsFragment, which loads HTML with a base URL, so the test reads
        // getLastLoadDataWithBaseURL rather than a loaded URL.
        tapGrid(activity, R.string.grid_item_how_to_earn);
        assertTrue(currentFragment(activity) instanceof FuelCmsFragment);
        assertTrue(idleUntil(() -> shadowOf(webView(activity)).getLastLoadDataWithBaseURL() != null));
        assertTrue(shadowOf(webView(activity)).getLastLoadDataWithBaseURL().data.contains("Shop with your linked card"));
    }

    /** Tap To Redeem loads the stand-in's redemption URL; without an account the try-again panel and a dialog show. */
    @Test
    public void redemptionLoadsTheUrlOrShowsTryAgain() {
        MainActivity activity = openFuel("jane.doe@example.com", "Savings#2024");
        assertTrue(idleUntil(() -> text(activity, R.id.textViewFuelCurrentBalance).length() > 0));
        tapGrid(activity, R.string.grid_item_instructions);
        assertTrue(currentFragment(activity) instanceof FuelRedemptionFragment);
        assertEquals(activity.getString(R.string.grid_item_instructions), activity.getSupportActionBar().getTitle().toString());
        assertTrue(idleUntil(() -> shadowOf(webView(activity)).getLastLoadedUrl() != null));
        // The redemption URL ends with the altId query parameter, which joins the four alt id
        // groups shown on the main panel.
        assertTrue(shadowOf(webView(activity)).getLastLoadedUrl().endsWith("?altId=400123456789"));

        // Arguments for navigating straight to redemption: a title, plus RedemptionDependencies
        // serialized by Gson into the dependencies string.
        Bundle args = new Bundle();
        args.putString("title", "Redeem");
        args.putString("dependencies", new Gson().toJson(new RedemptionDependencies("Redeem", R.drawable.ic_blank, R.drawable.banner_fuel)));
        // The first main activity is torn down before a second member's fuel screen opens, since
        // openFuel replaces the main field.
        main.pause().stop().destroy();
        MainActivity sam = openFuel("sam.sample@example.com", "Sample#2024");
        navController(sam).navigate(R.id.nav_fragment_fuel_redemption, args);
        // This member has no fuel account, so redemption shows the try-again panel together with a
        // dialog.
        assertTrue(idleUntil(() -> shown(sam, R.id.include_try_again_later)));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Failed status calls (code 1010) show the retry panel; Retry asks for the status again and the account shows. */
    @Test
    public void statusErrorRetriesTheStatus() {
        // With two calls to the status path set to fail, the screen opens on the error panel.
        // Retry asks again, and the main panel then shows the $0.35/gal balance.
        backend.failCalls("providers/1/institution-association", 2);
        MainActivity activity = openFuel("jane.doe@example.com", "Savings#2024");
        assertTrue(idleUntil(() -> shown(activity, R.id.include_fuel_error)));
        activity.findViewById(R.id.btnTapToRetry).performClick();
        assertTrue(idleUntil(() -> shown(activity, R.id.include_fuel_main)
                && text(activity, R.id.textViewFuelCurrentBalance).equals("$0.35/gal")));
    }

    /** Learn More shows the try-again panel while no CMS data is cached, then the cached CMS text. */
    @Test
    public void learnMoreShowsTheCachedCmsTextOrTryAgain() {
        // With the CMS path set to fail twice, Learn More first finds nothing cached and shows
        // try-again with a dialog. After popping back, the activation text returns, and Learn More
        // then loads the cached CMS HTML.
        backend.failCalls("benefits/fuel-reward/cms", 2);
        MainActivity activity = openFuel("sam.sample@example.com", "Sample#2024");
        assertTrue(idleUntil(() -> shown(activity, R.id.include_fuel_error)));
        tapGrid(activity, R.string.grid_item_learn_more);
        assertTrue(currentFragment(activity) instanceof FuelCmsFragment);
        assertTrue(idleUntil(() -> shown(activity, R.id.include_try_again_later)));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        navController(activity).popBackStack();
        assertTrue(idleUntil(() -> text(activity, R.id.textViewActivationInstructions).contains("Earn fuel rewards")));
        tapGrid(activity, R.string.grid_item_learn_more);
        assertTrue(idleUntil(() -> shadowOf(webView(activity)).getLastLoadDataWithBaseURL() != null));
        assertTrue(shadowOf(webView(activity)).getLastLoadDataWithBaseURL().data.contains("Rewards are redeemed at participating stations."));
    }

    /**
     * Joins the texts of the given ids in one row, each followed by a bar; three ids give a|b|c|.
     * The position is a child index, so it counts laid-out rows only.
     */
    private static String row(RecyclerView list, int position, int... ids) {
        StringBuilder out = new StringBuilder();
        for (int id : ids) {
            out.append(((TextView) list.getChildAt(position).findViewById(id)).getText()).append('|');
        }
        return out.toString();
    }

    /**
     * Builds a view for every adapter line, not only those on screen, and joins name and value
     * with a space and a trailing bar, for example Gallons Dispensed: 10.0|.
     */
    private static String detailLines(MainActivity activity) {
        ListView lines = activity.findViewById(R.id.detailsList);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < lines.getAdapter().getCount(); i++) {
            View line = lines.getAdapter().getView(i, null, lines);
            out.append(((TextView) line.findViewById(R.id.propertyName)).getText()).append(' ')
                    .append(((TextView) line.findViewById(R.id.rewardValue)).getText()).append('|');
        }
        return out.toString();
    }

    /** History: earned rows from the stand-in, the tab swaps to redeemed; a row opens its details, the location for redeemed only. */
    @Test
    public void transactionHistoryListsAndOpensDetails() {
        MainActivity activity = openFuel("jane.doe@example.com", "Savings#2024");
        assertTrue(idleUntil(() -> text(activity, R.id.textViewFuelCurrentBalance).length() > 0));
        tapGrid(activity, R.string.grid_item_transaction_history);
        assertTrue(currentFragment(activity) instanceof FuelTransactionFragment);
        // Earned history has two rows; the first is checked by date, reward and savings.
        assertTrue(idleUntil(() -> laidOut(activity, R.id.transactionList).getChildCount() == 2));
        RecyclerView earned = laidOut(activity, R.id.transactionList);
        assertEquals("2024-05-09T16:40:00|Pharmacy|$0.05/gal|", row(earned, 0, R.id.earnedItemDate, R.id.earnedItemReward, R.id.earnedItemSavings));

        activity.findViewById(R.id.btn_fuel_redeemed_rewards).performClick();
        // The wait also requires the redeemed retailer view, so the check does not run while the
        // previous earned rows are still laid out.
        assertTrue(idleUntil(() -> laidOut(activity, R.id.transactionList).getChildCount() == 1
                && laidOut(activity, R.id.transactionList).getChildAt(0).findViewById(R.id.redeemedItemRetailer) != null));
        RecyclerView redeemed = laidOut(activity, R.id.transactionList);
        assertEquals("QuickFuel #12|$41.00|$1.50|", row(redeemed, 0, R.id.redeemedItemRetailer, R.id.redeemedItemAmountPaid, R.id.redeemedItemSavings));
        // Opening the redeemed row shows the detail fragment. The wait also requires the loading
        // view to be hidden before the fields are read.
        redeemed.getChildAt(0).performClick();
        assertTrue(idleUntil(() -> currentFragment(activity) instanceof FuelTransactionDetailFragment
                && activity.findViewById(R.id.loadingView).getVisibility() != View.VISIBLE));
        assertEquals("Redeemed Rewards", text(activity, R.id.title));
        assertEquals("$0.15", text(activity, R.id.rewardValue));
        assertTrue(shown(activity, R.id.locationContainer));
        // The location name and both address lines are joined with spaces and compared as one
        // string.
        assertEquals("QuickFuel #12 900 Fuel Rd Austin, TX 78701", text(activity, R.id.locationName) + " "
                + text(activity, R.id.addressLine1) + " " + text(activity, R.id.addressLine2));
        assertTrue(detailLines(activity).contains("Gallons Dispensed: 10.0|Discounted Gallons: 10.0|"));

        // Back in history, switching to earned and opening its first row shows details without the
        // location container, listing only the date earned and the reference.
        navController(activity).popBackStack();
        idle();
        activity.findViewById(R.id.btn_fuel_earned_rewards).performClick();
        assertTrue(idleUntil(() -> laidOut(activity, R.id.transactionList).getChildCount() == 2));
        laidOut(activity, R.id.transactionList).getChildAt(0).performClick();
        assertTrue(idleUntil(() -> currentFragment(activity) instanceof FuelTransactionDetailFragment
                && activity.findViewById(R.id.loadingView).getVisibility() != View.VISIBLE));
        assertEquals("Earned Rewards", text(activity, R.id.title));
        assertEquals("Pharmacy $0.05/gal", text(activity, R.id.rewardType) + " " + text(activity, R.id.rewardValue));
        assertTrue(!shown(activity, R.id.locationContainer));
        assertEquals("Date Earned: May 2024|Reference #: T-1002|", detailLines(activity));
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> loadClass(String name) {
        try {
            return (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Hands the SDK's web view client the URL that Link's page would load. */
    private static void linkTo(Activity linkActivity, String url) {
        // The request below describes a main-frame GET with a user gesture and no headers,
        // carrying the given URL.
        LinkWebview webview = find(linkActivity.getWindow().getDecorView());
        WebResourceRequest request = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
        // The request goes straight to the LinkWebview's client; the link activity's result code
        // is read after this. The idle call lets posted work run first.
        shadowOf(webview).getWebViewClient().shouldOverrideUrlLoading(webview, request);
        idle();
    }

    /**
     * Depth-first search that returns the first LinkWebview in the tree, or null when there is
     * none.
     */
    private static LinkWebview find(View view) {
        if (view instanceof LinkWebview) {
            return (LinkWebview) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                LinkWebview found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
