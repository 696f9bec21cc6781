/*
 * Exercises MerchantListFragment through the shared helpers. The tests cover which merchants each
 * DataSourceType lists, search and its cancel, and a row's offers with its call, web and map
 * buttons. Favourites are also covered, both as stored in the member record and as their own list.
 * Names are compared in adapter order, so the order of each list is part of what is asserted.
 */
package com.GalneVio.features.benefits.merchant.features.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.BSIN2NSavings17749.R;
import com.GalneVio.features.benefits.merchant.MerchantAppTest;

import java.util.List;

import org.junit.Test;

import unnamed.DataSourceType;

public class MerchantListFragmentTest extends MerchantAppTest {

    @Test
    public void eachListTypeShowsWhatItsQuerySelects() {
        // ONLINE lists three merchants; CAR_RENTAL and RECREATION each narrow this to one.
        MerchantListFragment online = openList(DataSourceType.ONLINE);
        waitForPanel(online);
        assertEquals(List.of("City Cinema", "Rapid Car Rental", "Trail Outfitters"), names(online));

        MerchantListFragment cars = openList(DataSourceType.CAR_RENTAL);
        waitForPanel(cars);
        assertEquals(List.of("Rapid Car Rental"), names(cars));

        MerchantListFragment recreation = openList(DataSourceType.RECREATION);
        waitForPanel(recreation);
        assertEquals(List.of("City Cinema"), names(recreation));

        // Local with no position: the try-again panel, without a call.
        MerchantListFragment local = openList(DataSourceType.LOCAL);
        // Opened before any openLocated call, so geoHelper has no fix yet, and panel 2 is the
        // try-again panel.
        waitForPanel(local);
        assertEquals(2, panel(local));

        // Located: mobile offers nearest first.
        MerchantListFragment located = openLocated(DataSourceType.LOCAL);
        // openLocated has already waited, so panel 1 here means rows are shown, not still loading.
        assertEquals(1, panel(located));
        assertEquals(List.of("Corner Cafe", "Trail Outfitters"), names(located));

        // Jane's one favourite, alone.
        assertEquals(List.of("Corner Cafe"), names(openLocated(DataSourceType.FAVORITES)));
    }

    @Test
    public void searchFiltersTheListAndCancelShowsAllAgain() {
        MerchantListFragment fragment = openList(DataSourceType.ONLINE);
        waitForPanel(fragment);
        View search = fragment.getView().findViewById(R.id.include_merchant_search);
        // The menu item opens the search panel, and for ONLINE the location field stays hidden.
        shadowOf(activity).clickMenuItem(R.id.action_search);
        assertEquals(View.VISIBLE, search.getVisibility());
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.editTextLocation).getVisibility());

        ((EditText) fragment.getView().findViewById(R.id.editTextSearchQuery)).setText("cinema");
        // The search runs only on the button; it filters to the one matching merchant and closes
        // the panel.
        fragment.getView().findViewById(R.id.buttonSearch).performClick();
        assertTrue(idleUntil(() -> names(fragment).equals(List.of("City Cinema"))));
        assertEquals(View.GONE, search.getVisibility());

        fragment.getView().findViewById(R.id.buttonCancelSearch).performClick();
        // Cancel brings back all three ONLINE merchants.
        assertTrue(idleUntil(() -> names(fragment).size() == 3));
    }

    @Test
    public void aRowLoadsItsOffersAndItsButtonsCallBrowseAndMap() {
        MerchantListFragment fragment = openLocated(DataSourceType.LOCAL);
        View row = openRow(fragment, 0);
        ViewGroup offers = row.findViewById(R.id.includeOfferDetails);
        assertEquals(View.VISIBLE, offers.getVisibility());
        assertEquals(2, offers.getChildCount());

        // Granted first, so buttonCall starts ACTION_CALL directly with the number rather than
        // asking.
        grant(Manifest.permission.CALL_PHONE);
        row.findViewById(R.id.buttonCall).performClick();
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:5125551001", call.getDataString());

        row.findViewById(R.id.buttonWebsite).performClick();
        assertEquals("https://cornercafe.example", nextStarted().getDataString());

        row.findViewById(R.id.buttonMap).performClick();
        // The map link places the merchant by its coordinates after q=loc:.
        assertEquals("http://maps.google.com/maps?q=loc:30.2649,-97.7445", nextStarted().getDataString());
    }

    @Test
    public void favouritesAreStoredAtTheStandInAndListedOnTheirOwn() {
        MerchantListFragment local = openLocated(DataSourceType.LOCAL);
        // Row 0 starts favourited, so the record holds one favourite; tapping row 1 adds a second
        // one.
        assertTrue(row(local, 0).findViewById(R.id.buttonFavorite).isSelected());
        row(local, 1).findViewById(R.id.buttonFavorite).performClick();
        assertTrue(idleUntil(() -> standIn("Favorites").size() == 2));
        // The new favourite is stored by its DiscountLocationId.
        assertEquals(2002, last("Favorites").get("DiscountLocationId").getAsInt());
        assertTrue(idleUntil(() -> row(local, 1).findViewById(R.id.buttonFavorite).isSelected()));

        MerchantListFragment favorites = openLocated(DataSourceType.FAVORITES);
        assertEquals(List.of("Corner Cafe", "Trail Outfitters"), names(favorites));
        // Unfavouriting inside the favourites list removes the entry from the record but leaves
        // the row listed, with its button cleared and isFavorite false.
        row(favorites, 1).findViewById(R.id.buttonFavorite).performClick();
        assertTrue(idleUntil(() -> standIn("Favorites").size() == 1));
        assertTrue(idleUntil(() -> !row(favorites, 1).findViewById(R.id.buttonFavorite).isSelected()));
        assertFalse(favorites.adapter.getCurrentList().get(1).isFavorite());
    }
}
