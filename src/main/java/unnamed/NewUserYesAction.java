/*
 * Runs when the user confirms the email in the new-user dialog: it logs the choice with the email
 * to Crashlytics, then navigates to the activation personal-info screen carrying the activation
 * data and clears loading.
 */
package unnamed;

import com.BSIN2NSavings17749.R;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NewUserYesAction extends Lambda<Unit> implements Function0<Unit> {
    public final LoginResponseListener listener;
    public final MemberActivationObj activationObj;

    public NewUserYesAction(LoginResponseListener listener, MemberActivationObj activationObj) {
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
        // A null email throws here, so neither the log nor the navigation happens.
        Objects.requireNonNull(memberActEmail);
        String value = "email=" + memberActEmail;
        FirebaseCrashlytics.getInstance().log(String.format("%s | %s | %s | %s", "LoginVm - New User Dialog", "User Clicked", "Yes", value));
        Function0<Unit> activationNavigationAction = () -> {
            // The ActivationExtra wraps the same MemberActivationObj built in
            // LoginResponseListener, so the next screen sees the email, code, branches and titles
            // collected there.
            listener.viewModel.uiState.setValue(new Event<>(new NavigateDownEvent(null, null, null,
                    Integer.valueOf(R.id.nav_fragment_activation_personal_info), new ActivationExtra(activationObj), 7)));
            listener.viewModel.isLoading.setValue(Boolean.FALSE);
            return Unit.INSTANCE;
        };
        activationNavigationAction.invoke();
    }
}
