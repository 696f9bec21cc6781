/*
 * Reaches the grid sub-menu by tapping the "Health" tile on home, then checks the sub-item list,
 * the banner image, the hidden developer menu item and where a sub-item routes. It reuses prefs,
 * tiles and tapTile from HomeFragmentTest, so changes to those helpers change this test too.
 */
package com.GalneVio.features.menu.grid.presentation;

import static com.GalneVio.features.menu.home.presentation.HomeFragmentTest.prefs;
import static com.GalneVio.features.menu.home.presentation.HomeFragmentTest.tiles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.BSIN2NSavings17749.R;
import com.GalneVio.AppTest;
import com.GalneVio.features.main.presentation.MainActivity;
import com.GalneVio.features.menu.home.presentation.HomeFragmentTest;

import org.junit.Test;

import java.util.List;

import unnamed.GridMenuAdapter;
import unnamed.GridMenuItem;

/** The grid sub-menu (issue 5, job 3), reached by tapping a navigation tile on home. */
public class GridMenuFragmentTest extends AppTest {

    private static List<GridMenuItem> items(RecyclerView grid) {
        // Reads the adapter's items field directly; the cast throws ClassCastException if the grid
        // holds any other adapter.
        return ((GridMenuAdapter) grid.getAdapter()).items;
    }

    /** The tapped tile's sub-items, the benefits banner, no dev menu in this build; a sub-item routes on. */
    @Test
    public void showsSubItemsBannerAndRoutesSubItem() {
        // Both flags are set before the activity starts, as HomeFragmentTest does, so the intro
        // and the location disclaimer are skipped.
        prefs().edit().putBoolean("shownIntro", true).putBoolean("LOCATION_SERVICES_DISCLAIMER_HAS_BEEN_SHOWN", true).apply();
        signIn("jane.doe@example.com", "Savings#2024");
        MainActivity activity = startMain().get();
        // Waits until home's grid reports at least one tile, since tapTile needs the adapter's
        // items in place.
        assertTrue(idleUntil(() -> tiles(activity) > 0));
        HomeFragmentTest.tapTile(activity, "Health");
        GridMenuFragment grid = (GridMenuFragment) currentFragment(activity);
        List<GridMenuItem> subItems = items((RecyclerView) grid.getCachedView(R.id.recyclerViewGridItems));
        // The "Health" tile is expected to carry three sub-items, with "Pharmacy Savings" first.
        assertEquals(3, subItems.size());
        assertEquals("Pharmacy Savings", subItems.get(0).getTitle());
        ImageView banner = (ImageView) grid.getCachedView(R.id.imageViewBanner);
        // getCreatedFromResId compares the drawable's source resource, not its pixels.
        assertEquals(R.drawable.banner_benefits, shadowOf(banner.getDrawable()).getCreatedFromResId());
        Menu menu = shadowOf(activity).getOptionsMenu();
        // The options menu may be null when none was created, so a missing menu, a missing item or
        // a hidden item all pass.
        MenuItem dev = menu == null ? null : menu.findItem(R.id.dev_features);
        assertTrue(dev == null || !dev.isVisible());

        // onItemClick is called directly, the same way tapTile calls it on home, instead of
        // clicking a row view.
        grid.onItemClick(subItems.get(0));
        idle();
        assertEquals(R.id.nav_fragment_benefit_web, navController(activity).getCurrentDestination().getId());
    }
}
