/*
 * Robolectric tests of the sign-in screen for test member M1001. A good sign-in must reach home,
 * store the member and group ids, the username and both tokens, and clear the signed-out flag. The
 * bank logo and the zip location for 78701 must then appear in settings. The action bar and
 * navigation, hidden on login, must show again on home. An empty password and a wrong one each
 * raise their own dialog and leave the user on login with no token and a usable sign-in button.
 */
package com.GalneVio.features.unauthenticated.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.BSIN2NSavings17749.R;
import com.GalneVio.features.menu.home.presentation.HomeFragment;
import com.GalneVio.features.unauthenticated.AuthTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import de.adorsys.android.securestoragelibrary.SecurePreferences;

public class LoginFragmentTest extends AuthTest {
    @Test
    public void signInStoresTheSessionAndGoesHome() {
        startAtLogin();
        signInOnScreen("jane.doe@example.com", "Savings#2024");
        assertTrue(idleUntil(() -> currentFragment(activity) instanceof HomeFragment));
        assertEquals("M1001", SecurePreferences.getStringValue("MemberIdCache", null));
        assertEquals("jane.doe@example.com", SecurePreferences.getStringValue("EUN", null));
        assertFalse(activity.session.getToken("EAT").isEmpty());
        assertFalse(activity.session.getToken("ERT").isEmpty());
        assertFalse(settings().getBoolean("SignedOut", true));
        assertEquals("M1001", activity.session.getMember().getMemberId());
        assertFalse(SecurePreferences.getStringValue("GroupIdCache", "").isEmpty());
        // The logo and location are polled for rather than read at once, so the assertion holds
        // even if they are stored some time after home opens.
        assertTrue(idleUntil(() -> settings().getString("BankLogo", null) != null
                && settings().getString("USER_ZIP_COORDINATE_LOCATION", "").contains("78701")));
    }

    /** Login hides both bars; home shows them again, so its options menu can be reached. */
    @Test
    public void homeAfterSignInShowsItsBars() {
        startAtLogin();
        assertFalse(activity.getSupportActionBar().isShowing());
        signInOnScreen("jane.doe@example.com", "Savings#2024");
        assertTrue(idleUntil(() -> currentFragment(activity) instanceof HomeFragment));
        assertTrue(activity.getSupportActionBar().isShowing());
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.navigation).getVisibility());
    }

    @Test
    public void wrongOrMissingCredentialsShowTheirDialogs() {
        startAtLogin();
        // An empty password is expected to be refused with the username-or-password message from
        // the app's string resources.
        signInOnScreen("jane.doe@example.com", "");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.message_username_or_password_problem), dialogMessage());
        // The first dialog is dismissed with its positive button so the second attempt can be
        // made.
        dialogButton(android.content.DialogInterface.BUTTON_POSITIVE);
        signInOnScreen("jane.doe@example.com", "wrong");
        // Unlike the message above, this one is compared as a literal, not as an app string
        // resource.
        assertEquals("The user name or password is incorrect", dialogMessage());
        assertTrue(currentFragment(activity) instanceof LoginFragment);
        // An empty access token shows that no session was started by either attempt.
        assertTrue(activity.session.getToken("EAT").isEmpty());
        // The sign-in button must still be enabled after the failures, so the user can try again.
        assertTrue(currentFragment(activity).requireView().findViewById(R.id.btnSignIn).isEnabled());
    }
}
