/*
 * Drives the login screen: login validates input and starts the repository call, and the listeners
 * wired in the constructor carry the flow on from login result to member record, location lookup,
 * bank branding and finally navigation to home. Screen outcomes reach the UI as one-shot Event
 * values on uiState, while isLoading tracks whether a request is in flight. Every error callback
 * clears isLoading and posts a dialog for the ApiError.
 */
package unnamed;
import unnamed.NavigateTo;
import unnamed.ErrorDialogRequest;

import android.content.SharedPreferences;
import android.util.Patterns;

import com.BSIN2NSavings17749.R;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import java.util.Objects;

import javax.inject.Inject;

import kotlin.text.StringsKt;

public final class LoginViewModel extends BaseViewModel {
    public static final Companion Companion = new Companion();

    /**
     * Single-shot stream of navigation and dialog requests observed by the screen.
     */
    public final LiveEvent<Event<ResourceType>> uiState;
    /**
     * True while a request chain is running; starts false and is cleared by whichever callback
     * ends the chain.
     */
    public final LiveEvent<Boolean> isLoading;

    public SessionManager session;
    public LoginRepository loginService;
    public BankBrandingService bankBrandingService;
    public UserLocationTracker geoHelper;
    public SharedPreferences settings;
    /**
     * When true, received branding is not written to settings, though navigation to home still
     * happens.
     */
    public boolean brandingSaveDisabled;

    public static final class Companion {
        private Companion() { }
    }

    @Inject
    public LoginViewModel(SessionManager session, LoginRepository loginService, BankBrandingService bankBrandingService, UserLocationTracker geoHelper, SharedPreferences settings) {
        super();
        this.session = session;
        this.loginService = loginService;
        this.bankBrandingService = bankBrandingService;
        this.geoHelper = geoHelper;
        this.settings = settings;

        this.uiState = new LiveEvent<>();
        this.isLoading = new LiveEvent<>();
        this.isLoading.setValue(Boolean.FALSE);

        // Listeners are registered before any login call so each asynchronous response finds its
        // handler; the two setListener calls take different listener types.
        this.loginService.setListener(new LoginResponseListener(this));
        this.loginService.setListener(new LoginRepository.MemberListener() {
            @Override
            public void onMemberLoaded(Member memberResponse) {
                UserLocationTracker tracker = LoginViewModel.this.geoHelper;
                // The zip code comes from the member held by the tracker's session, not from
                // memberResponse.
                Address address = tracker.session.getMember().getAddress();
                String zipCode;
                if (address != null) {
                    zipCode = address.getZipCode();
                } else {
                    zipCode = null;
                }
                // Coordinates are requested again when none are stored, the zip code changed,
                // or the stored coordinates are zero.
                String storedLocation = tracker.settings.getString("USER_ZIP_COORDINATE_LOCATION", null);
                boolean shouldFetch;
                // Example: stored JSON for zip 12345 and a member zip of 54321 gives true;
                // matching zips give true only if the tracker's latitude or longitude is zero; a
                // member without a zip gives false.
                if (storedLocation != null && storedLocation.length() != 0) {
                    String storedZipCode = new Gson().fromJson(storedLocation, ZipCoordinate.class).getZipCode();
                    if (zipCode != null) {
                        if (!Objects.equals(storedZipCode, zipCode)) {
                            shouldFetch = true;
                        } else {
                            shouldFetch = tracker.lastLatitude == 0 || tracker.lastLongitude == 0;
                        }
                    } else {
                        shouldFetch = false;
                    }
                } else {
                    shouldFetch = true;
                }
                // locationRequested limits the coordinate request to once per tracker even if
                // several member loads arrive; a null zip is sent as an empty string.
                if (!tracker.locationRequested && shouldFetch) {
                    tracker.locationRequested = true;
                    tracker.zipCoordinateService.getCoordinateLocation(zipCode == null ? "" : zipCode);
                } else if (!shouldFetch) {
                    String label = "zipBasedLatitude: " + tracker.lastLatitude + ", zipBasedLongitude: " + tracker.lastLongitude;
                    FirebaseCrashlytics.getInstance().log(String.format("%s | %s | %s", "NOTIFICATIONS", "Not calling getLatLngBasedOnZip()", label));
                }
                String groupId = memberResponse.getGroupId();
                // An absent group id is cached as an empty string, while the branding request
                // receives the raw value, which may be null.
                CacheStore.put("GroupIdCache", groupId != null ? groupId : "");
                BankBrandingRequest request = new BankBrandingRequest(memberResponse.getGroupId());
                LoginViewModel.this.bankBrandingService.getBankBranding(request);
            }

            @Override
            public void onError(ApiError apiError) {
                LoginViewModel.this.isLoading.setValue(Boolean.FALSE);
                LoginViewModel.this.uiState.setValue(new Event<>(new DialogData(apiError, null, null, null, null, null, 62)));
            }
        });
        this.bankBrandingService.setListener(new BankBrandingService.BankBrandingListener() {
            @Override
            public void onError(ApiError apiError) {
                LoginViewModel.this.isLoading.setValue(Boolean.FALSE);
                LoginViewModel.this.uiState.setValue(new Event<>(new DialogData(apiError, null, null, null, null, null, 62)));
            }

            @Override
            public void onBankBranding(BankBranding bankBranding) {
                if (!LoginViewModel.this.brandingSaveDisabled) {
                    SharedPreferences.Editor editor = LoginViewModel.this.settings.edit();
                    editor.putString("BankLogo", bankBranding.getBankLogoFileID());
                    editor.putString("BankColor", bankBranding.getMainColorIOS());
                    editor.apply();
                }
                // Navigation home is posted before isLoading is cleared, ending the successful
                // login chain.
                LoginViewModel.this.uiState.setValue(new Event<>(new NavigateTo(Integer.valueOf(R.id.nav_fragment_home), null, 2)));
                LoginViewModel.this.isLoading.setValue(Boolean.FALSE);
            }
        });
        // Until shownIntro is set, the first state emitted is a navigation to the intro screen.
        if (!this.settings.getBoolean("shownIntro", false)) {
            this.uiState.setValue(new Event<>(new NavigateDownEvent(null, null, null, Integer.valueOf(R.id.nav_fragment_intro), null, 23)));
        }
    }

    /**
     * Validates input before contacting the server; on valid input isLoading turns true and the
     * repository result arrives through LoginResponseListener.
     */
    public final void login(String username, String password) {
        // PreventAccess blocks every login attempt, emitting only a placeholder event.
        if (this.settings.getBoolean("PreventAccess", false)) {
            this.uiState.setValue(new Event<>(new EmptyPlaceholder()));
            return;
        }
        String pwText = StringsKt.trim(password).toString();
        String eUN = StringsKt.trim(username).toString();
        if (eUN.length() > 0 && pwText.length() > 0 && Patterns.EMAIL_ADDRESS.matcher(eUN).matches()) {
            this.isLoading.setValue(Boolean.TRUE);
            this.loginService.loginOrValidate(new UsernameAndPassword(eUN, pwText));
            return;
        }
        this.isLoading.setValue(Boolean.FALSE);
        this.uiState.setValue(new Event<>(new ErrorDialogRequest(null, Integer.valueOf(R.string.message_username_or_password_problem), null, Integer.valueOf(R.string.title_sign_in), null, null, Integer.valueOf(R.string.btn_try_again), null, null, null, null, null, null, null, null, 32693)));
    }
}
