/*
 * Checks the sales demo benefit settings screen end to end. It toggles benefit switches and
 * watches the turned-off ids saved as a JSON array in preferences. It then signs out through the
 * instructions dialog and signs back in to find home with one tile fewer. row returns the switch
 * at an adapter position, or null until the RecyclerView has bound that position, so callers poll
 * for it.
 */
package com.GalneVio.features.account.demo.sales.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import com.BSIN2NSavings17749.R;
import com.GalneVio.features.menu.home.presentation.HomeFragment;
import com.GalneVio.features.menu.home.presentation.HomeFragmentTest;
import com.GalneVio.features.unauthenticated.AuthTest;
import com.GalneVio.features.unauthenticated.login.LoginFragment;

import org.junit.Test;

/** Sales demo benefit settings (issue 9, job 3). */
public class SalesDemoBenefitSettingsFragmentTest extends AuthTest {
    private Switch row(int position) {
        RecyclerView list = currentFragment(activity).requireView().findViewById(R.id.recyclerViewGridItems);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : (Switch) holder.itemView;
    }

    /**
     * Switches save the turned-off ids; the instructions dialog's Sign Out signs out to login (online
     * only), and after signing in again home leaves the turned-off benefit out.
     */
    @Test
    public void togglesSaveTurnedOffBenefitsAndSignOutGoesToLogin() {
        // Both flags are set so that neither the intro nor the location disclaimer stands between
        // launch and home.
        settings().edit().putBoolean("shownIntro", true).putBoolean("LOCATION_SERVICES_DISCLAIMER_HAS_BEEN_SHOWN", true).apply();
        signIn("jane.doe@example.com", "Savings#2024");
        activity = startMain().get();
        assertTrue(idleUntil(() -> HomeFragmentTest.tiles(activity) > 0));
        // The tile count with every benefit on, which the last assertion compares against after
        // signing in again.
        int tiles = HomeFragmentTest.tiles(activity);
        // Home's banner opens it only in sales demo and test builds; this build is neither, so the test takes home's action.
        navController(activity).navigate(R.id.home_to_sales_demo_benefits_settings);
        assertTrue(idleUntil(() -> currentFragment(activity) instanceof SalesDemoBenefitSettingsFragment
                && row(5) != null && row(5).getText().toString().equals("Fuel Rewards")));
        assertEquals("Car Rental", row(2).getText().toString());
        // Turning off Car Rental at row 2 and Fuel Rewards at row 5 saves ids 3 and 6. Turning row
        // 2 back on removes 3 and leaves [6].
        row(2).performClick();
        row(5).performClick();
        assertEquals("[3,6]", settings().getString("DEMO_BENEFITS_SETTINGS", null));
        row(2).performClick();
        assertEquals("[6]", settings().getString("DEMO_BENEFITS_SETTINGS", null));

        // Offline, Sign Out does nothing.
        ConnectivityManager network = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With Robolectric's ConnectivityManager shadow reporting no active network, Sign Out
        // leaves both the screen and the SignedOut flag as they were. Reading the flag with a
        // default of true shows it is stored as false.
        shadowOf(network).setDefaultNetworkActive(false);
        click(R.id.buttonInstructions);
        assertEquals(activity.getString(R.string.sales_demo_benefit_settings_message), dialogMessage());
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(currentFragment(activity) instanceof SalesDemoBenefitSettingsFragment);
        assertFalse(settings().getBoolean("SignedOut", true));
        shadowOf(network).setDefaultNetworkActive(true);
        click(R.id.buttonInstructions);
        // The message is not checked this time; the call only comes before pressing the dialog's
        // button, as in the offline attempt.
        dialogMessage();
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(idleUntil(() -> currentFragment(activity) instanceof LoginFragment));
        // After signing out, getToken returns an empty string for the access token.
        assertEquals("", activity.session.getToken("EAT"));
        assertTrue(settings().getBoolean("SignedOut", false));

        signInOnScreen("jane.doe@example.com", "Savings#2024");
        // Home must show exactly one tile fewer, because benefit id 6 is still saved as turned
        // off.
        assertTrue(idleUntil(() -> currentFragment(activity) instanceof HomeFragment && HomeFragmentTest.tiles(activity) == tiles - 1));
    }
}
