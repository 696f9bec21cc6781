/*
 * Walks account activation from the login screen, where a registration code is entered in the
 * password field. The personal info, zip and phone steps each reject bad input with a dialog that
 * must be dismissed before retrying, and a finished activation returns to login and stores member
 * "M100000" on the backend. The other tests cover an activation the server refuses, which stays on
 * the phone step, and a code that cannot be used, which stays on login.
 */
package com.GalneVio.features.unauthenticated.activation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import com.BSIN2NSavings17749.R;
import com.GalneVio.features.menu.home.presentation.HomeFragment;
import com.GalneVio.features.unauthenticated.AuthTest;
import com.GalneVio.features.unauthenticated.login.LoginFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ActivationTest extends AuthTest {
    private static String text(int id) {
        // Messages are compared against string resources, so they match whatever the resources
        // hold.
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void aRegistrationCodeActivatesANewMemberWhoCanThenSignIn() {
        startAtLogin();
        signInOnScreen("new.member@example.com", "WELCOME100");
        // The confirmation dialog must mention the entered email, and its positive button starts
        // the form.
        assertTrue(dialogMessage().contains("new.member@example.com"));
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(idleUntil(() -> currentFragment(activity) instanceof ActivationPersonalInfoFragment));

        type(R.id.txtFirstName, "Nora");
        type(R.id.txtLastName, "New");
        type(R.id.txtNewPassword, "Fresh#2025");
        click(R.id.buttonContinue);
        // Confirm password is still empty, so the form reports that not all fields are filled.
        assertEquals(text(R.string.please_fill_out_all_fields), dialogMessage());
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        // This differs from the new password only in letter case and is still rejected as a
        // mismatch.
        type(R.id.txtConfirmPassword, "FRESH#2025");
        click(R.id.buttonContinue);
        assertEquals(text(R.string.passwords_do_not_match), dialogMessage());
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        type(R.id.txtConfirmPassword, "Fresh#2025");
        click(R.id.buttonContinue);
        assertTrue(currentFragment(activity) instanceof ActivationZipFragment);

        // Four digits and a trailing space are rejected as a zip.
        type(R.id.naTxtZip, "1234 ");
        click(R.id.naZipNext);
        assertEquals(text(R.string.invalid_zip_message), dialogMessage());
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        type(R.id.naTxtZip, "30301");
        click(R.id.naZipNext);
        assertTrue(currentFragment(activity) instanceof ActivationPhoneFragment);

        // Six digits are rejected; the ten-digit number below is accepted.
        type(R.id.naTxtPhone, "555123");
        click(R.id.btnGetStarted);
        assertEquals(text(R.string.message_phone_number_must_be_10_digits), dialogMessage());
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        type(R.id.naTxtPhone, "5551234567");
        click(R.id.btnGetStarted);
        // Finishing activation goes back to login, not to home.
        assertTrue(idleUntil(() -> currentFragment(activity) instanceof LoginFragment));

        JsonObject member = backend.member("M100000").getAsJsonObject("Member");
        assertEquals("Nora", member.get("FirstName").getAsString());
        assertEquals("30301", member.getAsJsonObject("Address").get("ZipCode").getAsString());
        assertEquals("5551234567", member.getAsJsonObject("Contact").get("PhoneNumber").getAsString());
        // The stored branch id is expected to be 11.
        assertEquals(11, backend.member("M100000").get("OrganizationBranchId").getAsInt());
        // The password chosen during activation now signs the member in.
        signInOnScreen("new.member@example.com", "Fresh#2025");
        assertTrue(idleUntil(() -> currentFragment(activity) instanceof HomeFragment));
    }

    @Test
    public void anActivationTheStandInRefusesShowsItsError() {
        startAtLogin();
        signInOnScreen("blank.name@example.com", "WELCOME100");
        // The message is not checked here; the call only waits for the dialog so it can be
        // dismissed.
        dialogMessage();
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(idleUntil(() -> currentFragment(activity) instanceof ActivationPersonalInfoFragment));
        // Blanks fill the form's fields, but the request is sent trimmed.
        type(R.id.txtFirstName, " ");
        type(R.id.txtLastName, "Doe");
        type(R.id.txtNewPassword, "Other#1");
        type(R.id.txtConfirmPassword, "Other#1");
        click(R.id.buttonContinue);
        type(R.id.naTxtZip, "30301");
        click(R.id.naZipNext);
        // No phone number is typed, yet the expected dialog is the server's name error, and the
        // screen stays on the phone step.
        click(R.id.btnGetStarted);
        assertEquals("First and last name are required", dialogMessage());
        assertTrue(currentFragment(activity) instanceof ActivationPhoneFragment);
    }

    @Test
    public void anUnavailableCodeShowsTheGenericError() {
        startAtLogin();
        signInOnScreen("late.member@example.com", "EXPIRED99");
        // This code brings no activation screens: the generic error shows and login stays current.
        assertEquals(text(R.string.error_try_again_later), dialogMessage());
        assertTrue(currentFragment(activity) instanceof LoginFragment);
    }
}
