/*
 * Robolectric tests of the reset-password screen opened from login. A helper types a username on
 * the login screen, taps the reset button and waits for the reset screen. A valid address must
 * carry over into the email field, and submitting it must store one reset link for member M1001 on
 * the test backend and return to login. An invalid username leaves the field empty, and a
 * malformed address must raise the format alert, keep the reset screen open and store no link.
 */
package com.GalneVio.features.unauthenticated.forgotPassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.BSIN2NSavings17749.R;
import com.GalneVio.features.unauthenticated.AuthTest;
import com.GalneVio.features.unauthenticated.login.LoginFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ForgotPasswordFragmentTest extends AuthTest {
    private void openFromLogin(String typedUser) {
        startAtLogin();
        type(R.id.txtUsername, typedUser);
        click(R.id.btnResetPassword);
        // The wait ends only once the reset fragment is current and its title reads "Reset your
        // password", so callers can read fields from its view right away.
        assertTrue(idleUntil(() -> currentFragment(activity) instanceof ForgotPasswordFragment
                && "Reset your password".contentEquals(((TextView) currentFragment(activity).requireView().findViewById(R.id.textViewTitle)).getText())));
    }

    @Test
    public void aValidAddressGetsAResetLinkAndGoesBack() {
        openFromLogin("jane.doe@example.com");
        EditText email = currentFragment(activity).requireView().findViewById(R.id.editTextEmail);
        assertEquals("jane.doe@example.com", email.getText().toString());
        click(R.id.btn_submit_forgot_password);
        assertTrue(idleUntil(() -> currentFragment(activity) instanceof LoginFragment));
        // Exactly one link is stored for M1001, the member whose address was typed on login.
        assertEquals(1, backend.member("M1001").getAsJsonArray("ResetLinks").size());
    }

    @Test
    public void anInvalidAddressShowsTheFormatAlert() {
        openFromLogin("not-an-address");
        // A username that is not an address is not carried over, so the field starts empty.
        assertEquals("", ((EditText) currentFragment(activity).requireView().findViewById(R.id.editTextEmail)).getText().toString());
        // This address has an @ but no top-level domain, and the test expects it to be judged
        // badly formed.
        type(R.id.editTextEmail, "jane.doe@example");
        click(R.id.btn_submit_forgot_password);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.alert_invalid_email_format_message), dialogMessage());
        assertTrue(currentFragment(activity) instanceof ForgotPasswordFragment);
        // The key being absent, rather than an empty array, shows that no reset request reached
        // the backend.
        assertTrue(backend.member("M1001").get("ResetLinks") == null);
    }
}
