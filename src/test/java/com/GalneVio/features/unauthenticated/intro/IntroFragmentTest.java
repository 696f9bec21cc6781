package com.GalneVio.features.unauthenticated.intro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.Button;

import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import com.BSIN2NSavings17749.R;
import com.GalneVio.AppTest;
import com.GalneVio.features.main.presentation.MainActivity;

import org.junit.Test;

public class IntroFragmentTest extends AppTest {
    @Test
    public void getStartedMarksTheIntroShown() {
        MainActivity activity = startMain().get();
        navController(activity).navigate(R.id.nav_fragment_intro);
        idle();
        IntroFragment intro = (IntroFragment) currentFragment(activity);
        ViewPager pager = intro.requireView().findViewById(R.id.introViewPager);
        assertEquals(5, pager.getAdapter().getCount());
        pager.setCurrentItem(4);
        idle();
        ((Button) intro.requireView().findViewById(R.id.buttonGetStarted)).performClick();
        idle();
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("BazPrefs", Context.MODE_PRIVATE).getBoolean("shownIntro", false));
    }
}
