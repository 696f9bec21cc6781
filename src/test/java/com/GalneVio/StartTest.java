package com.GalneVio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.BSIN2NSavings17749.R;
import com.GalneVio.features.main.presentation.MainActivity;

import org.junit.Test;

public class StartTest extends AppTest {
    @Test
    public void signedOutStartShowsLogin() {
        MainActivity activity = startMain().get();
        assertTrue(idleUntil(() -> navController(activity).getCurrentDestination().getId() == R.id.nav_fragment_login));
    }
}
