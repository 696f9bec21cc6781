/*
 * Robolectric test of the first run: the intro pager must show five pages, and Get Started on the
 * last page must open login and set the shownIntro flag in settings.
 */
package com.GalneVio.features.unauthenticated.intro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.viewpager.widget.ViewPager;

import com.BSIN2NSavings17749.R;
import com.GalneVio.features.unauthenticated.AuthTest;
import com.GalneVio.features.unauthenticated.login.LoginFragment;

import org.junit.Test;

public class IntroFragmentTest extends AuthTest {
    @Test
    public void firstRunShowsTheIntroAndGetStartedReturnsToLogin() {
        activity = startMain().get();
        assertTrue(idleUntil(() -> currentFragment(activity) instanceof IntroFragment));
        ViewPager pager = currentFragment(activity).requireView().findViewById(R.id.introViewPager);
        assertEquals(5, pager.getAdapter().getCount());
        // Index 4 is the last of the five pages; the test moves there before tapping Get Started.
        pager.setCurrentItem(4);
        // Runs pending main-looper work so the page change is done before the click is sent.
        idle();
        click(R.id.buttonGetStarted);
        assertTrue(currentFragment(activity) instanceof LoginFragment);
        assertTrue(settings().getBoolean("shownIntro", false));
    }
}
