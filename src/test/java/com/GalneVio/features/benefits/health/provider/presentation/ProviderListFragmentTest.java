/*
 * Checks the health provider list screen for pharmacies. The test marks the intro as seen, signs
 * in, and navigates MainActivity to the provider list with a Gson-serialized ProviderSearchParams.
 * It then reads the fragment's adapter and clicks row views. names flattens the adapter's current
 * list for comparison, and row creates and binds a holder through the adapter so buttons can be
 * clicked without a laid-out list. Search, cancel, call, map and the savings card are checked in
 * one sequence on the same fragment.
 */
package com.GalneVio.features.benefits.health.provider.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.BSIN2NSavings17749.R;
import com.GalneVio.AppTest;
import com.GalneVio.features.main.presentation.MainActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import unnamed.ProviderListAdapter;
import unnamed.ProviderListItem;
import unnamed.ProviderSearchParams;
import unnamed.ProviderType;

/** Health providers (issue 8, job 3): a provider type's locations from the stand-in, search, call, map, savings card. */
public class ProviderListFragmentTest extends AppTest {

    /**
     * Appends each name followed by a semicolon, giving Lakeside Drugs;Main Street Pharmacy; for
     * two items. A null list gives an empty string, which no expected value matches.
     */
    private static String names(ProviderListAdapter adapter) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; adapter.getCurrentList() != null && i < adapter.getCurrentList().size(); i++) {
            out.append(((ProviderListItem) adapter.getCurrentList().get(i)).getName()).append(';');
        }
        return out.toString();
    }

    /**
     * Creates and binds a new holder for the position, whether or not the list has laid that row
     * out; the holder is not attached to the list.
     */
    private static RecyclerView.ViewHolder row(ProviderListFragment fragment, int position) {
        RecyclerView list = (RecyclerView) fragment.getCachedView(R.id.providerListRecyclerView);
        RecyclerView.ViewHolder holder = fragment.adapter.createViewHolder(list, fragment.adapter.getItemViewType(position));
        fragment.adapter.bindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void pharmaciesPaged_searchAndCancel_callMapAndSavingsCard() {
        Application app = RuntimeEnvironment.getApplication();
        // Stored in BazPrefs before sign-in and startMain, so the flag is present when the main
        // activity starts.
        app.getSharedPreferences("BazPrefs", 0).edit().putBoolean("shownIntro", true).apply();
        signIn("jane.doe@example.com", "Savings#2024");
        MainActivity activity = startMain().get();
        Bundle args = new Bundle();
        args.putString("title", "Pharmacy");
        // The provider type reaches the fragment as JSON in the dependencies argument, alongside
        // the Pharmacy title.
        args.putString("dependencies", new Gson().toJson(new ProviderSearchParams(ProviderType.PHARMACY)));
        navController(activity).navigate(R.id.nav_fragment_health_provider_list, args);
        idle();
        ProviderListFragment fragment = (ProviderListFragment) currentFragment(activity);

        // Only the pharmacies, by name (no device location yet).
        assertTrue(idleUntil(() -> names(fragment.adapter).equals("Lakeside Drugs;Main Street Pharmacy;")));

        // Search by place, then cancel back to all.
        ((EditText) fragment.getCachedView(R.id.editTextLocation)).setText("Dallas");
        // Searching Dallas leaves only Lakeside Drugs. Cancel then restores both pharmacies and
        // empties the location field.
        fragment.getCachedView(R.id.buttonSearch).performClick();
        assertTrue(idleUntil(() -> names(fragment.adapter).equals("Lakeside Drugs;")));
        fragment.getCachedView(R.id.buttonCancelSearch).performClick();
        assertTrue(idleUntil(() -> names(fragment.adapter).equals("Lakeside Drugs;Main Street Pharmacy;")));
        assertEquals("", ((EditText) fragment.getCachedView(R.id.editTextLocation)).getText().toString());

        // Call (permission granted) and map build their intents.
        shadowOf(app).grantPermissions("android.permission.CALL_PHONE");
        // Row 1 is Main Street Pharmacy, whose phone 5125552001 becomes a tel: URI. Row 0's map
        // button builds a maps URL from its coordinates 32.78 and -96.8.
        row(fragment, 1).itemView.findViewById(R.id.providerCall).performClick();
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:5125552001", call.getDataString());
        row(fragment, 0).itemView.findViewById(R.id.providerMap).performClick();
        assertEquals("http://maps.google.com/maps?q=loc:32.78,-96.8", shadowOf(app).getNextStartedActivity().getDataString());

        // The savings card tile opens the benefit page once the grid menu has arrived.
        assertTrue(idleUntil(() -> fragment.getViewModel().gridMenuItems != null));
        row(fragment, 0).itemView.findViewById(R.id.providerSavingsCard).performClick();
        // The savings card must move navigation to the benefit web destination.
        assertTrue(idleUntil(() -> navController(activity).getCurrentDestination().getId() == R.id.nav_fragment_benefit_web));
    }
}
