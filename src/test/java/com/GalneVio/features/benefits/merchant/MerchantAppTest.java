/*
 * Shared setup and helpers for the merchant feature tests. Before each test a member is signed in
 * through AppTest and MainActivity is started, with both its controller and the activity kept.
 * openList navigates to a merchant list. openLocated first grants location permissions and feeds
 * the activity's geoHelper a fix. row, openRow and openOffer then walk from a list row to its
 * offers and on to the details screen. standIn and last read the record that backend.member
 * returns for M1001, so tests can check what the app sent.
 */
package com.GalneVio.features.benefits.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import androidx.recyclerview.widget.RecyclerView;

import com.BSIN2NSavings17749.R;
import com.GalneVio.AppTest;
import com.GalneVio.features.benefits.merchant.features.discount.display.DiscountDetailsActivity;
import com.GalneVio.features.benefits.merchant.features.list.MerchantListFragment;
import com.GalneVio.features.main.presentation.MainActivity;
import com.google.android.gms.location.LocationResult;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.squareup.picasso.PicassoProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.android.controller.ActivityController;

import unnamed.DataSourceType;
import unnamed.LocationUpdateCallback;
import unnamed.MerchantListDependencies;
import unnamed.MerchantLocation;

/** Jane, signed in, on the merchant lists; the device near downtown Austin when located. */
public abstract class MerchantAppTest extends AppTest {
    /**
     * Kept so subclasses can hand the running MainActivity new intents, such as a tapped
     * notification's intent or one a screen started.
     */
    protected ActivityController<MainActivity> main;
    protected MainActivity activity;

    @Before
    public void signInAndStart() {
        // Picasso finds the application through its provider; Robolectric creates none by itself.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.BSIN2NSavings17749.com.squareup.picasso");
        signIn("jane.doe@example.com", "Savings#2024");
        main = startMain();
        activity = main.get();
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Grants on the shadow application, so it must run before the code whose permission check it
     * is meant to pass.
     */
    protected static void grant(String... permissions) {
        shadowOf(app()).grantPermissions(permissions);
    }

    /** Opens a list the way the menu's tiles do: a title and the dependencies as JSON. */
    protected MerchantListFragment openList(DataSourceType type) {
        Bundle args = new Bundle();
        args.putString("title", type.name());
        args.putString("dependencies", new Gson().toJson(new MerchantListDependencies(type)));
        // idle lets the navigation transaction run before currentFragment is read; the cast fails
        // if any other screen ends up on top.
        navController(activity).navigate(R.id.nav_fragment_merchant_list, args);
        idle();
        return (MerchantListFragment) currentFragment(activity);
    }

    /** The list type opened once the device (played here) has given the app's tracker a fix. */
    protected MerchantListFragment openLocated(DataSourceType type) {
        grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        // The fix is delivered before the list opens, so the list finds a position when it loads;
        // an unlocated LOCAL list shows the try-again panel instead.
        Location location = new Location("fused");
        location.setLatitude(30.2672);
        location.setLongitude(-97.7431);
        new LocationUpdateCallback(activity.geoHelper).onLocationResult(LocationResult.create(Collections.singletonList(location)));
        MerchantListFragment fragment = openList(type);
        // Returns only after the loading panel has given way, so callers can read names and rows
        // at once.
        waitForPanel(fragment);
        return fragment;
    }

    /** The panel shown: 0 loading, 1 list, 2 try again, 3 no results. */
    protected static int panel(MerchantListFragment fragment) {
        // The array order is the panel number; the first visible view wins, and -1 means none of
        // the four is visible.
        int[] panels = {R.id.include_loading_data, R.id.merchantListRecyclerView, R.id.include_try_again_later, R.id.include_no_results};
        for (int i = 0; i < panels.length; i++) {
            if (fragment.getView().findViewById(panels[i]).getVisibility() == View.VISIBLE) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Keeps waiting while loading shows (0), while nothing shows (-1), or while the list panel
     * shows over a null or empty list. && binds before ||, so the rows check applies only to panel
     * 1, and the assert fails the test if idleUntil gives up.
     */
    protected static void waitForPanel(MerchantListFragment fragment) {
        // The list panel shows once the rows have reached the adapter.
        assertTrue(idleUntil(() -> panel(fragment) > 1 || panel(fragment) == 1 && fragment.adapter.getCurrentList() != null
                && !fragment.adapter.getCurrentList().isEmpty()));
    }

    protected static List<String> names(MerchantListFragment fragment) {
        List<String> names = new ArrayList<>();
        List<MerchantLocation> list = fragment.adapter.getCurrentList();
        // A null current list counts as empty, giving an empty name list.
        for (MerchantLocation m : list == null ? Collections.<MerchantLocation>emptyList() : list) {
            names.add(m.getMerchantName());
        }
        return names;
    }

    /** The laid-out row at a position. */
    protected static View row(MerchantListFragment fragment, int position) {
        RecyclerView list = fragment.getView().findViewById(R.id.merchantListRecyclerView);
        // A RecyclerView places children only after measure and layout, and findViewByPosition
        // returns null for a position not laid out. Each call lays out again, so it sees adapter
        // changes made since the last one.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** Taps a row and waits for its offers panel to fill. */
    protected static View openRow(MerchantListFragment fragment, int position) {
        row(fragment, position).performClick();
        // The row is looked up again after the wait rather than reusing the clicked view, because
        // layout may bind the position to another view once the offers arrive.
        assertTrue(idleUntil(() -> ((ViewGroup) row(fragment, position).findViewById(R.id.includeOfferDetails)).getChildCount() > 0));
        return row(fragment, position);
    }

    protected static Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /** Jane's record at the stand-in: a list of hers (Favorites, Redemptions). */
    protected static JsonArray standIn(String list) {
        // An absent list comes back as a new empty array, so size checks work before the first
        // write.
        JsonElement e = backend.member("M1001").get(list);
        return e == null ? new JsonArray() : e.getAsJsonArray();
    }

    protected static JsonObject last(String list) {
        JsonArray a = standIn(list);
        return a.size() == 0 ? null : a.get(a.size() - 1).getAsJsonObject();
    }

    /** Taps offer number `offer` of the located list's row `position`; returns the screen it opens. */
    protected DiscountDetailsActivity openOffer(int position, int offer) {
        MerchantListFragment fragment = openLocated(DataSourceType.LOCAL);
        ViewGroup offers = openRow(fragment, position).findViewById(R.id.includeOfferDetails);
        offers.getChildAt(offer).findViewById(R.id.discount_button).performClick();
        // A one-slot array lets the lambda keep the intent it polled, since a lambda may capture
        // only effectively final locals; each nextStarted call consumes the intent it returns.
        Intent[] started = new Intent[1];
        assertTrue(idleUntil(() -> (started[0] = nextStarted()) != null));
        assertEquals(DiscountDetailsActivity.class.getName(), started[0].getComponent().getClassName());
        // The details screen is built from the captured intent and set up through resume, so it
        // sees exactly what the app sent.
        return Robolectric.buildActivity(DiscountDetailsActivity.class, started[0]).setup().get();
    }

    protected static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Back on the details screen after redeeming: the savings dialog. */
    protected static AlertDialog savingsDialog(DiscountDetailsActivity details) {
        // Pressing back after a redemption brings up the savings dialog; idle lets it show before
        // it is read.
        details.onBackPressed();
        idle();
        return latestDialog();
    }

    protected static EditText editText(ViewGroup group) {
        // Depth-first search in child order: each nested group is searched before its next
        // sibling, and null is returned if no EditText exists.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof EditText) {
                return (EditText) child;
            }
            if (child instanceof ViewGroup) {
                EditText found = editText((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
