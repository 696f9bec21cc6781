package unnamed;

import android.os.Bundle;

import androidx.navigation.NavArgs;

/**
 * The reset-password screen's argument (nav_graph, nav_fragment_forgot_password): the e-mail
 * address to prefill, null when none was given.
 */
public final class ForgotPasswordFragmentArgs implements NavArgs {
    public final String email;

    public ForgotPasswordFragmentArgs(String email) {
        this.email = email;
    }

    public static ForgotPasswordFragmentArgs fromBundle(Bundle bundle) {
        bundle.setClassLoader(ForgotPasswordFragmentArgs.class.getClassLoader());
        return new ForgotPasswordFragmentArgs(bundle.containsKey("email") ? bundle.getString("email") : null);
    }
}
