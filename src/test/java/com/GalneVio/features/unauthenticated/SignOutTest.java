/*
 * Signs out through SessionManager.logoutDefault from home and checks the completion callback, the
 * SignedOut flag, both stored tokens, the restart intent, that the server answers 401 to the old
 * token, and that a fresh start lands on login.
 */
package com.GalneVio.features.unauthenticated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.GalneVio.features.main.presentation.MainActivity;
import com.GalneVio.features.menu.home.presentation.HomeFragment;
import com.GalneVio.features.unauthenticated.login.LoginFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import unnamed.SessionManager;

public class SignOutTest extends AuthTest {
    @Test
    public void signingOutEndsTheSessionAndRestartsAtLogin() throws Exception {
        settings().edit().putBoolean("shownIntro", true).apply();
        signIn("jane.doe@example.com", "Savings#2024");
        activity = startMain().get();
        assertTrue(idleUntil(() -> currentFragment(activity) instanceof HomeFragment));
        // The token is saved before logout so the server's rejection of it can be tested
        // afterwards.
        String accessToken = activity.session.getToken("EAT");

        AtomicBoolean after = new AtomicBoolean();
        // The Kotlin callback must return Unit.INSTANCE; it sets an AtomicBoolean that idleUntil
        // polls, so the test waits however the callback is dispatched.
        SessionManager.logoutDefault(activity.session, () -> {
            after.set(true);
            return Unit.INSTANCE;
        }, 0);
        assertTrue(idleUntil(after::get));
        assertTrue(settings().getBoolean("SignedOut", false));
        assertEquals("", activity.session.getToken("EAT"));
        assertEquals("", activity.session.getToken("ERT"));
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // A direct GET on PORT, carrying the saved token as a Bearer header, shows whether the
        // server still accepts it.
        HttpURLConnection member = (HttpURLConnection) new URL("http://127.0.0.1:" + PORT + "/api/members/M1001").openConnection();
        member.setRequestProperty("Authorization", "Bearer " + accessToken);
        assertEquals(401, member.getResponseCode());
        // Starting a second MainActivity plays the restart the logout requested; with SignedOut
        // set it must reach login.
        activity = startMain().get();
        assertTrue(idleUntil(() -> currentFragment(activity) instanceof LoginFragment));
    }
}
