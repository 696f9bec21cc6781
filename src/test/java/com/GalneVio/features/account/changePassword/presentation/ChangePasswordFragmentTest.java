/*
 * Signs in on the login screen as a member who must change their password, then works through the
 * change form that follows, using AuthTest's helpers for typing, clicking and dialogs. One test
 * takes the form through its validation to a successful change and checks the app's stored state
 * and the backend's member record. The other leaves the form with back and checks that nothing
 * changed.
 */
package com.GalneVio.features.account.changePassword.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.TextView;

import com.BSIN2NSavings17749.R;
import com.GalneVio.features.menu.home.presentation.HomeFragment;
import com.GalneVio.features.menu.home.presentation.HomeFragmentTest;
import com.GalneVio.features.unauthenticated.AuthTest;
import com.GalneVio.features.unauthenticated.login.LoginFragment;

import org.junit.Test;

import de.adorsys.android.securestoragelibrary.SecurePreferences;

public class ChangePasswordFragmentTest extends AuthTest {
    /** A member whose sign-in requires a new password lands on the change form. */
    private void signInAsTemporaryMember() {
        startAtLogin();
        signInOnScreen("temp.user@example.com", "Temp#0001");
        // The form counts as ready only when its positive button is visible, not as soon as the
        // fragment becomes current.
        assertTrue(idleUntil(() -> currentFragment(activity) instanceof ChangePasswordFragment
                && currentFragment(activity).requireView().findViewById(R.id.btnPositive).getVisibility() == android.view.View.VISIBLE));
        assertEquals("Choose a new password", ((TextView) currentFragment(activity).requireView().findViewById(R.id.cmsHeadline)).getText().toString());
    }

    @Test
    public void aMatchingNewPasswordReplacesTheTemporaryOne() {
        signInAsTemporaryMember();
        click(R.id.btnPositive);
        // An empty form is refused with a dialog, which must be dismissed before typing.
        assertEquals("Password is required.", dialogMessage());
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        type(R.id.txtNewPass, "Chosen#2025");
        // The confirmation differs only in the case of its first letter, which shows the
        // comparison is case-sensitive.
        type(R.id.txtConfirmNewPass, "chosen#2025");
        click(R.id.btnPositive);
        assertEquals("Sorry - passwords don't match. Please try again.", dialogMessage());
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        // A trailing space in the confirmation is accepted, yet the password saved below has no
        // space, so the values are trimmed before they are compared and stored.
        type(R.id.txtConfirmNewPass, "Chosen#2025 ");
        click(R.id.btnPositive);
        assertTrue(idleUntil(() -> currentFragment(activity) instanceof HomeFragment && HomeFragmentTest.tiles(activity) > 0));
        assertEquals("M1003", activity.session.getMember().getMemberId());
        assertTrue(settings().getString("BankLogo", null) != null);
        // The change reaches the backend: the member's record holds the new password and its
        // change-required flag is cleared. The secure store also holds the new password under EPW.
        assertEquals("Chosen#2025", backend.member("M1003").get("Password").getAsString());
        assertFalse(backend.member("M1003").get("IsPasswordChangeRequired").getAsBoolean());
        assertEquals("Chosen#2025", SecurePreferences.getStringValue("EPW", null));
    }

    @Test
    public void backSignsOutToLogin() {
        signInAsTemporaryMember();
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertTrue(currentFragment(activity) instanceof LoginFragment);
        assertTrue(settings().getBoolean("SignedOut", false));
        // The backend still holds the temporary password, so leaving by back sends no change.
        assertEquals("Temp#0001", backend.member("M1003").get("Password").getAsString());
    }
}
