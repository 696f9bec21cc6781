/*
 * Taps one home tile per test by its title and asserts the destination that follows, one test per
 * kind of tile. The tap helper seeds the intro and disclaimer flags, signs in, starts the main
 * activity into the activity field, waits for tiles, taps, and returns the current destination id.
 * Most tests use the default member; the sample member's tests check tiles that launch another
 * activity or show a dialog instead of navigating.
 */
package com.GalneVio.features.menu.home.presentation;

import static com.GalneVio.features.menu.home.presentation.HomeFragmentTest.prefs;
import static com.GalneVio.features.menu.home.presentation.HomeFragmentTest.tiles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.BSIN2NSavings17749.R;
import com.GalneVio.AppTest;
import com.GalneVio.features.account.upgrade.presentation.UpgradeActivity;
import com.GalneVio.features.main.presentation.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Home's tiles routed through NavigationTileFactory (issue 5, job 2), one test per kind of tile. */
public class TileRoutingTest extends AppTest {
    /**
     * Kept as a field so a test can inspect intents the activity started after tap returns.
     */
    private MainActivity activity;

    private int tap(String user, String password, String title) {
        prefs().edit().putBoolean("shownIntro", true).putBoolean("LOCATION_SERVICES_DISCLAIMER_HAS_BEEN_SHOWN", true).apply();
        signIn(user, password);
        activity = startMain().get();
        assertTrue(idleUntil(() -> tiles(activity) > 0));
        HomeFragmentTest.tapTile(activity, title);
        // The id is read right after tapTile's idle, so asynchronous routing that has not finished
        // by then would not be seen.
        return navController(activity).getCurrentDestination().getId();
    }

    /**
     * Credentials of the default member, shared by every test that does not use the sample member.
     */
    private static final String JANE = "jane.doe@example.com", JANE_PW = "Savings#2024";

    @Test
    public void navigationTileOpensGridMenu() {
        assertEquals(R.id.nav_fragment_grid_menu, tap(JANE, JANE_PW, "Health"));
    }

    @Test
    public void cmsTileOpensBenefitPage() {
        // The same "Identity Monitoring" tile is used in gatedTileShowsDialogForSampleMember,
        // where the sample member gets a dialog instead.
        assertEquals(R.id.nav_fragment_benefit_web, tap(JANE, JANE_PW, "Identity Monitoring"));
    }

    @Test
    public void webLinkOpensInternalWebView() {
        assertEquals(R.id.nav_fragment_web, tap(JANE, JANE_PW, "Our Bank"));
    }

    @Test
    public void customContentOpensCustomTilePage() {
        assertEquals(R.id.nav_fragment_custom_tile_web, tap(JANE, JANE_PW, "About"));
    }

    /** Favourites open the merchant list. */
    @Test
    public void favouritesTileOpensMerchantList() {
        assertEquals(R.id.nav_fragment_merchant_list, tap(JANE, JANE_PW, "Favorite Deals"));
    }

    /** The sample member's upgrade feature tile opens the upgrade screen. */
    @Test
    public void upgradeTileOpensUpgradeScreen() {
        // Home stays the destination because the upgrade screen is a separate activity, found
        // below as the next started intent.
        assertEquals(R.id.nav_fragment_home, tap("sam.sample@example.com", "Sample#2024", "Upgrade to Premium"));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(UpgradeActivity.class.getName(), started.getComponent().getClassName());
    }

    /** A gated tile gives the sample member (member type 1) the dialog and stays on home. */
    @Test
    public void gatedTileShowsDialogForSampleMember() {
        // The destination staying on home, together with a dialog showing, is how the gate is
        // observed.
        assertEquals(R.id.nav_fragment_home, tap("sam.sample@example.com", "Sample#2024", "Identity Monitoring"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
