/*
 * Handles the outcome of a login request for LoginViewModel, turning it into UI events and
 * loading-state changes. A response needing registration shows a confirm-email dialog whose Yes
 * and No buttons run NewUserYesAction and NewUserNoAction. An authenticated one caches the member
 * id and credentials and stores the tokens through the session. It then either routes to password
 * change or asks the repository for the member record, which the view model's member listener
 * handles. Any exception on this path clears loading and shows a generic error dialog.
 */
package unnamed;
import unnamed.ErrorDialogRequest;

import com.BSIN2NSavings17749.R;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Objects;

import kotlin.text.StringsKt;

public final class LoginResponseListener implements LoginRepository.LoginListener {
    public final LoginViewModel viewModel;

    public LoginResponseListener(LoginViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onLoginSuccess(LoginResponse loginResponse, UsernameAndPassword usernameAndPassword) {
        try {
            // Registration takes precedence over authentication; a response that is neither does
            // nothing here, leaving isLoading as it was.
            if (loginResponse.getRegistrationRequired()) {
                FirebaseCrashlytics.getInstance().log(String.format("%s | %s | %s", "LoginFragment", "registrationRequired", ""));
                RegistrationCodeInfo registrationCodeInfo = loginResponse.getRegistrationCodeInfo();
                // A missing registration info throws here and is caught below, ending in the
                // generic error dialog.
                Objects.requireNonNull(registrationCodeInfo);
                // Without an available registration code there is nothing to activate, so a
                // default error dialog is shown instead.
                if (!registrationCodeInfo.isAvailable()) {
                    this.viewModel.uiState.setValue(new Event<>(new ErrorDialogRequest()));
                    return;
                }

                // Collects the typed email and the group data the activation screens need; the
                // same object is handed to both dialog actions.
                MemberActivationObj activationObj = new MemberActivationObj();
                activationObj.setMemberActEmail(usernameAndPassword.getUserName());
                activationObj.setGroupEmployee(registrationCodeInfo.isGroupEmployee());
                activationObj.setBranches(registrationCodeInfo.getGroupBranches());
                activationObj.setTitles(registrationCodeInfo.getGroupEmployeePositions());
                activationObj.setActivationCode(registrationCodeInfo.getRegistrationCode());
                this.viewModel.uiState.setValue(new Event<>(new ErrorDialogRequest(
                        "You entered your email as: " + activationObj.getMemberActEmail() + "\nIs this correct?",
                        null, null, Integer.valueOf(R.string.dialog_new_user_title), new NewUserYesAction(this, activationObj),
                        null, Integer.valueOf(R.string.yes), null, null, null, new NewUserNoAction(this, activationObj),
                        null, Integer.valueOf(R.string.no), null, null, 27558)));
            } else if (loginResponse.isAuthenticated()) {
                CacheStore.put("MemberIdCache", loginResponse.getMemberId());
                boolean isDemo = StringsKt.equals("com.example.app", "com.example.SalesDemo", true);
                boolean isSwitcher = StringsKt.equals("com.example.app", "com.example.DevSwitcher", true);
                // Credentials are cached unless the package-name comparisons mark a demo or
                // switcher build and DEMO_LOGIN_ACCOUNT_SETTING is nonzero.
                if (!isDemo && !isSwitcher || this.viewModel.settings.getInt("DEMO_LOGIN_ACCOUNT_SETTING", 0) == 0) {
                    CacheStore.put("EPW", usernameAndPassword.getPassword());
                    CacheStore.put("EUN", usernameAndPassword.getUserName());
                }

                String accessToken = loginResponse.getAccessToken();
                // Null tokens are saved as empty strings, so the session always receives a string.
                this.viewModel.session.saveToken("EAT", accessToken == null ? "" : accessToken);
                String refreshToken = loginResponse.getRefreshToken();
                this.viewModel.session.saveToken("ERT", refreshToken == null ? "" : refreshToken);
                loginResponse.getAccessToken();
                if (loginResponse.getPasswordChangedRequired()) {
                    FirebaseCrashlytics.getInstance().log(String.format("%s | %s | %s", "LoginFragment", "passwordChangedRequired", ""));
                    this.viewModel.uiState.setValue(new Event<>(new NavigateDownEvent(null, null, null, Integer.valueOf(R.id.nav_fragment_change_password), null, 23)));
                    this.viewModel.isLoading.setValue(Boolean.FALSE);
                } else {
                    String currentAccessToken = loginResponse.getAccessToken();
                    // The member lookup runs only when both tokens are non-empty; isLoading stays
                    // true because the member and branding listeners clear it later.
                    if (currentAccessToken != null && currentAccessToken.length() != 0) {
                        String currentRefreshToken = loginResponse.getRefreshToken();
                        if (currentRefreshToken != null && currentRefreshToken.length() != 0) {
                            this.viewModel.loginService.getMember(loginResponse.getMemberId());
                            return;
                        }
                    }
                    // Otherwise the flow stops here: the missing token is reported to Crashlytics
                    // and loading is cleared, with no dialog shown.
                    FirebaseCrashlytics.getInstance().recordException(new Exception("Password Change was not required and Access or Refresh Token was null or empty in login response"));
                    this.viewModel.isLoading.setValue(Boolean.FALSE);
                }
            }
        } catch (Exception e) {
            this.viewModel.isLoading.setValue(Boolean.FALSE);
            FirebaseCrashlytics.getInstance().recordException(e);
            this.viewModel.uiState.setValue(new Event<>(new ErrorDialogRequest()));
        }
    }

    @Override
    public void onError(ApiError apiError) {
        // Repository errors clear loading and show a dialog built from the ApiError.
        this.viewModel.isLoading.setValue(Boolean.FALSE);
        this.viewModel.uiState.setValue(new Event<>(new DialogData(apiError, null, null, null, null, null, 62)));
    }
}
