/*
 * Runs when the user answers No to the new-user email confirmation dialog: it logs the choice with
 * the email to Crashlytics and clears the loading state, leaving the login screen where it was.
 */
package unnamed;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NewUserNoAction extends Lambda<Unit> implements Function0<Unit> {
    public final LoginResponseListener listener;
    public final MemberActivationObj activationObj;

    public NewUserNoAction(LoginResponseListener listener, MemberActivationObj activationObj) {
        super(0);
        this.listener = listener;
        this.activationObj = activationObj;
    }

    @Override
    public Unit invoke() {
        execute();
        return Unit.INSTANCE;
    }

    public final void execute() {
        String memberActEmail = activationObj.getMemberActEmail();
        // A null email throws here, before anything is logged.
        Objects.requireNonNull(memberActEmail);
        String value = "email=" + memberActEmail;
        FirebaseCrashlytics.getInstance().log(String.format("%s | %s | %s | %s", "LoginVm - New User Dialog", "User Clicked", "No", value));
        // The dismissal is wrapped as a function value and invoked at once, so it runs
        // synchronously on the calling thread.
        Function0<Unit> dismissAction = () -> {
            listener.viewModel.isLoading.setValue(Boolean.FALSE);
            return Unit.INSTANCE;
        };
        dismissAction.invoke();
    }
}
