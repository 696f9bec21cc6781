package com.GalneVio.features.unauthenticated;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.TextView;

import com.GalneVio.AppTest;
import com.GalneVio.features.main.presentation.MainActivity;
import com.GalneVio.features.unauthenticated.login.LoginFragment;

import de.adorsys.android.securestoragelibrary.SecureStorageProvider;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Screens of the sign-in area, reached from the app's start the way a signed-out member reaches them. */
public abstract class AuthTest extends AppTest {
    protected MainActivity activity;

    /** Android creates the secure store's provider when the process starts; Robolectric does not. */
    @Before
    public void createSecureStore() {
        Robolectric.setupContentProvider(SecureStorageProvider.class, "com.BSIN2NSavings17749.SecureStorageProvider");
    }

    protected static SharedPreferences settings() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("BazPrefs", Context.MODE_PRIVATE);
    }

    /** Starts the app past its first-run intro: home sends the signed-out member to login. */
    protected void startAtLogin() {
        settings().edit().putBoolean("shownIntro", true).apply();
        activity = startMain().get();
        assertTrue(idleUntil(() -> currentFragment(activity) instanceof LoginFragment));
    }

    protected void type(int id, String text) {
        ((EditText) currentFragment(activity).requireView().findViewById(id)).setText(text);
    }

    protected void click(int id) {
        currentFragment(activity).requireView().findViewById(id).performClick();
        idle();
    }

    protected void signInOnScreen(String user, String password) {
        type(com.BSIN2NSavings17749.R.id.txtUsername, user);
        type(com.BSIN2NSavings17749.R.id.txtPassword, password);
        click(com.BSIN2NSavings17749.R.id.btnSignIn);
    }

    /** Waits for a dialog to show and returns its message. */
    protected static String dialogMessage() {
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(android.R.id.message);
        return message.getText().toString();
    }

    /** Taps a button of the dialog on screen (DialogInterface.BUTTON_*) and closes it. */
    protected static void dialogButton(int which) {
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(which).performClick();
        idle();
        ShadowDialog.reset();
    }
}
