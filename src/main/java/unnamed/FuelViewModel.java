/*
 * Drives the fuel account screen from asynchronous service callbacks. The constructor starts in
 * the loading state, and a status result triggers a CMS refresh. CMS completion then reads the
 * cached activation flag to pick the main, activate, processing or error view. Reaching the main
 * view, through CMS or through activation, starts the alt id request, and a received alt id in
 * turn starts the balance request. Deactivation starts from the unlink dialog's yes action and
 * ends in the deactivation listener, which clears account values and reloads CMS data. setView is
 * the only place that writes the screen state and grid, and it skips unchanged values.
 */
package unnamed;
import unnamed.UserLocationTracker;
import unnamed.PhoneUpdateController;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import unnamed.ErrorDialogRequest;
import unnamed.NavigateDownEvent;
import unnamed.ServerConfig;
import unnamed.ApiError;
import unnamed.DialogData;
import unnamed.ResourceType;

import android.text.TextUtils;

import com.BSIN2NSavings17749.R;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.FuelDataService.Companion.CmsPage;

/**
 * View model for the fuel merchant screen. The constructor registers one listener per
 * FuelDataService and PhoneUpdateController callback type. All screen output goes through the LiveData
 * fields, and the view is chosen from the activation flag after CMS data loads.
 */
public final class FuelViewModel extends ViewModel {

    public static final ViewStates Companion = new ViewStates(null);

    public static final class ViewStates {

        public ViewStates(DefaultConstructorMarker marker) {
        }

        /**
         * States published through screenStateLiveData. setView publishes a state only when it
         * differs from the current one.
         */
        public enum ViewState {
            SHOW_LOADING,
            SHOW_MAIN,
            SHOW_ERROR,
            SHOW_ACTIVATE,
            SHOW_PROCESSING
        }

    }

    // Grid items shown while the fuel account is not active (loading, error, activate, processing).
    public static final List<GridItem> ACTIVATION_ITEMS;
    // Grid items shown once the fuel account is active.
    public static final List<GridItem> MAIN_ITEMS;

    static {
        // The email and call support text and icon ids are boxed once and used by both lists, so
        // the last two entries of each list are built from the same values.
        Integer emailSupportText = Integer.valueOf(R.string.grid_item_email_support);
        Integer emailSupportIcon = Integer.valueOf(R.drawable.ic_envelope);
        Integer callSupportText = Integer.valueOf(R.string.grid_item_call_support);
        Integer callSupportIcon = Integer.valueOf(R.drawable.ic_call_support);
        // Three items: learn more, email support, call support.
        ACTIVATION_ITEMS = CollectionsKt.listOf(new GridItem[]{
                new GridItem(Integer.valueOf(R.string.grid_item_learn_more), Integer.valueOf(R.drawable.ic_info), null, 4, null),
                new GridItem(emailSupportText, emailSupportIcon, null, 4, null),
                new GridItem(callSupportText, callSupportIcon, null, 4, null)});
        // Six items: instructions, how to earn, transaction history, update balance, and the two
        // shared support items.
        MAIN_ITEMS = CollectionsKt.listOf(new GridItem[]{
                new GridItem(Integer.valueOf(R.string.grid_item_instructions), Integer.valueOf(R.drawable.ic_instructions), null, 4, null),
                new GridItem(Integer.valueOf(R.string.grid_item_how_to_earn), Integer.valueOf(R.drawable.ic_coins), null, 4, null),
                new GridItem(Integer.valueOf(R.string.grid_item_transaction_history), Integer.valueOf(R.drawable.ic_transaction_history), null, 4, null),
                new GridItem(Integer.valueOf(R.string.grid_item_update_balance), Integer.valueOf(R.drawable.ic_refresh), null, 4, null),
                new GridItem(emailSupportText, emailSupportIcon, null, 4, null),
                new GridItem(callSupportText, callSupportIcon, null, 4, null)});
    }

    /**
     * Source of the status, CMS text, alt id, balance, activation and deactivation results. Every
     * listener for these is registered in the constructor, and several callbacks call back into
     * this service to start the next request.
     */
    public FuelDataService mDataService;
    public PhoneUpdateController mMemberDataService;

    /**
     * Dialog requests, the navigation event to the plaid terms destination and the retry toast all
     * go through this one stream, each wrapped in an Event.
     */
    public final MutableLiveData<Event<ResourceType>> dialogLiveData;
    public final MutableViewStateLiveData<ViewStates.ViewState> screenStateLiveData;
    public final MutableLiveData<List<GridItem>> merchantItemsLiveData;
    public final MutableLiveData<String> altIdLiveData;
    /**
     * Set to null when the state changes to activate or processing and after deactivation. Set to
     * "N/A" after alt id or balance errors.
     */
    public final MutableLiveData<String> balanceLiveData;
    public final MutableLiveData<String> activationTextLiveData;
    /**
     * Holds the raw activation flag. 1 is treated as activated, and any other value leads to the
     * activate view when the status arrives.
     */
    public final MutableLiveData<Integer> fuelActivatedLiveData;

    /**
     * Set to 1010 when the status request fails and to 1014 when the activation instructions text
     * is empty. Both cases also show the error view.
     */
    public Integer errorCode;
    // only the first fuel account information error is shown as a dialog
    public boolean hasReportedError;

    /**
     * The yes button runs DeactivateAction. The no button is given no action.
     */
    public final void showUnlinkDialog() {
        dialogLiveData.setValue(new Event<>(new ErrorDialogRequest(
                null,
                R.string.fuel_unlink_account_dialog_body,
                null,
                R.string.fuel_unlink_account_dialog_title,
                new DeactivateAction(),
                null, R.string.yes,
                null,
                null,
                null,
                null,
                null,
                R.string.no,
                null,
                null,
                28581
        )));
    }

    /**
     * The two parts are independent. The state is published only on change, and the grid only when
     * it is non-null and not equal to the current list. For example, calling setView(SHOW_MAIN,
     * MAIN_ITEMS) twice publishes nothing the second time.
     */
    public final void setView(ViewStates.ViewState viewStates, List<GridItem> merchantItems) {
        if (screenStateLiveData.getValue() != viewStates) {
            screenStateLiveData.setValue(viewStates);
            // The balance is cleared only on an actual transition into activate or processing, not
            // on a repeated call with the same state.
            if (viewStates == ViewStates.ViewState.SHOW_ACTIVATE || viewStates == ViewStates.ViewState.SHOW_PROCESSING) {
                balanceLiveData.setValue(null);
            }
        }
        // Null keeps the current grid. The constructor's loading call relies on this, so the grid
        // stays unset until the first result.
        if (merchantItems != null) {
            List<GridItem> liveData = merchantItemsLiveData.getValue();
            boolean itemsChanged = liveData == null || !liveData.equals(merchantItems);
            if (itemsChanged) {
                merchantItemsLiveData.setValue(merchantItems);
            }
        }
    }

    @Inject
    public FuelViewModel(SessionManager sessionManager, ServerConfig apiUrls, FuelDataService fuelDataService, PhoneUpdateController memberDataService, UserLocationTracker geoHelper) {
        this.mDataService = fuelDataService;
        this.mMemberDataService = memberDataService;
        this.dialogLiveData = new MutableLiveData<>();
        this.screenStateLiveData = new MutableViewStateLiveData<>();
        this.merchantItemsLiveData = new MutableLiveData<>();
        this.altIdLiveData = new MutableLiveData<>();
        this.balanceLiveData = new MutableLiveData<>();
        this.activationTextLiveData = new MutableLiveData<>();
        this.fuelActivatedLiveData = new MutableLiveData<>();
        setView(ViewStates.ViewState.SHOW_LOADING, null);
        // Handles the account status result, which starts the CMS refresh.
        this.mDataService.setListener(new FuelDataService.ActivatedStatusListener() {
            @Override
            public void onError(ApiError errorResponse) {
                // The status error goes to the error view and also shows the API error as a
                // dialog.
                errorCode = 1010;
                setView(ViewStates.ViewState.SHOW_ERROR, ACTIVATION_ITEMS);
                dialogLiveData.setValue(new Event<>(new DialogData(errorResponse, null, null, null, null, null, 62)));
            }

            @Override
            public void onStatusReceived(FuelStatus fuelStatus) {
                // CMS data is refreshed for every status, activated or not. The activated view is
                // chosen only in the CMS onComplete. A non-activated status shows activate here at
                // once, and CMS completion may later switch it to error or processing.
                mDataService.getCmsData();
                if (fuelStatus.isActivated() != 1) {
                    setView(ViewStates.ViewState.SHOW_ACTIVATE, ACTIVATION_ITEMS);
                }
                // Published after the view is set, and published for both activated and
                // non-activated status.
                fuelActivatedLiveData.setValue(fuelStatus.isActivated());
            }
        });
        this.mDataService.setListener(new FuelDataService.CmsDataListener() {
            @Override
            public void onError(ApiError errorResponse) {
                // A CMS error is handled exactly like completion, so the view is still decided
                // from the cached flag. If no instructions text is available, the not-activating
                // case ends in the error view.
                onComplete();
            }

            @Override
            public void onComplete() {
                // Flag 1 shows main and fetches the alt id. Flag 0 while not activating shows
                // activate or error, depending on the instructions text. Flag 0 while activating
                // shows processing. Any other value only records an exception and leaves the
                // screen state unchanged.
                int fuelActivated = mDataService.getFuelActivated();
                if (fuelActivated == 1) {
                    String logMessage = String.format("%s | %s | %s | %s", "MerchantListVm", "CMS Data Refresh - onComplete", "Get Alt Id", "");
                    FirebaseCrashlytics.getInstance().log(logMessage);
                    setView(ViewStates.ViewState.SHOW_MAIN, MAIN_ITEMS);
                    // Called after the main view is set. The balance request follows only once
                    // onAltIdReceived runs.
                    mDataService.getAltId();
                } else if (fuelActivated == 0 && !mDataService.isActivatingFuel()) {
                    String asset = mDataService.getCmsTextForPage(CmsPage.CMS_PAGE_ACTIVATION_INSTRUCTIONS.getPageName());
                    // TextUtils.isEmpty is true for both null and "", so either one leads to the
                    // error branch.
                    if (TextUtils.isEmpty(asset)) {
                        String logMessage = String.format("%s | %s | %s | %s", "MerchantListVm", "getActivationInstructions", "Show Error View", "Not Activated, Not Activating, Activation Instructions text was empty");
                        FirebaseCrashlytics.getInstance().log(logMessage);
                        FirebaseCrashlytics.getInstance().recordException(new Exception("Text value was empty"));
                        errorCode = 1014;
                        setView(ViewStates.ViewState.SHOW_ERROR, ACTIVATION_ITEMS);
                    } else {
                        String logMessage = String.format("%s | %s | %s | %s", "MerchantListVm", "getActivationInstructions", "Show Activate View", String.format("text=%s", asset));
                        FirebaseCrashlytics.getInstance().log(logMessage);
                        // The instructions text is published before the state change, so it is
                        // already set when the activate state is observed.
                        activationTextLiveData.setValue(asset);
                        setView(ViewStates.ViewState.SHOW_ACTIVATE, ACTIVATION_ITEMS);
                    }
                } else if (fuelActivated == 0 && mDataService.isActivatingFuel()) {
                    String logMessage = String.format("%s | %s | %s | %s", "MerchantListVm", "CMS Data Refresh - onComplete", "Show Processing View", "FR is activating");
                    FirebaseCrashlytics.getInstance().log(logMessage);
                    setView(ViewStates.ViewState.SHOW_PROCESSING, ACTIVATION_ITEMS);
                } else {
                    AssertionError assertionError = new AssertionError("Should already have activated status set and therefore gone into a previous block.");
                    FirebaseCrashlytics.getInstance().recordException(assertionError);
                }
            }
        });
        this.mDataService.setListener(new FuelDataService.AltIdListener() {
            @Override
            public void onError(ApiError errorResponse) {
                // This flag is shared with the balance error handler, so at most one information
                // dialog appears across both. For example, an alt id failure followed by a balance
                // failure shows only the first one. Within this class the flag is only ever set to
                // true.
                if (!hasReportedError) {
                    hasReportedError = true;
                    dialogLiveData.setValue(new Event<>(new DialogData(errorResponse, null, Integer.valueOf(R.string.fuel_account_information_unavailable_title), null, Integer.valueOf(R.string.fuel_account_information_unavailable_body), null, 42)));
                }
                // Both values show "N/A" because no balance is requested when the alt id fails.
                altIdLiveData.setValue("N/A");
                balanceLiveData.setValue("N/A");
            }

            @Override
            public void onAltIdReceived(String s) {
                // The alt id is published through altIdLiveData, and a null id shows "N/A".
                altIdLiveData.setValue(s == null ? "N/A" : s);
                // The balance is requested only after an alt id arrives. Its result goes to
                // balanceLiveData.
                mDataService.getBalance();
            }
        });
        this.mDataService.setListener(new FuelDataService.BalanceListener() {
            @Override
            public void onError(ApiError errorResponse) {
                if (!hasReportedError) {
                    hasReportedError = true;
                    dialogLiveData.setValue(new Event<>(new DialogData(errorResponse, null, Integer.valueOf(R.string.fuel_account_information_unavailable_title), null, Integer.valueOf(R.string.fuel_account_information_unavailable_body), null, 42)));
                }
                // Only the balance is marked "N/A". An alt id already received stays on screen.
                balanceLiveData.setValue("N/A");
            }

            @Override
            public void onBalanceReceived(String s) {
                // The value is published as given, including null.
                balanceLiveData.setValue(s);
            }
        });
        this.mDataService.setListener(new FuelDataService.ActivationListener() {
            @Override
            public void onError(ApiError errorResponse) {
                // A failed activation returns to the activate view and shows the API error.
                setView(ViewStates.ViewState.SHOW_ACTIVATE, ACTIVATION_ITEMS);
                dialogLiveData.setValue(new Event<>(new DialogData(errorResponse, null, null, null, null, null, 62)));
            }

            @Override
            public void onActivated() {
                // The same path as CMS flag 1: the main view, then the alt id request, then the
                // balance request.
                setView(ViewStates.ViewState.SHOW_MAIN, MAIN_ITEMS);
                mDataService.getAltId();
            }
        });
        this.mDataService.setListener(new FuelDataService.DeactivationListener() {
            @Override
            public void onError(ApiError errorResponse) {
                // A failed deactivation restores the main view and republishes the flag the
                // service still holds.
                setView(ViewStates.ViewState.SHOW_MAIN, MAIN_ITEMS);
                dialogLiveData.setValue(new Event<>(new DialogData(errorResponse, null, null, null, null, null, 62)));
                fuelActivatedLiveData.setValue(mDataService.getFuelActivated());
            }

            @Override
            public void onDeactivated() {
                // The account values are cleared before the CMS reload. The activate view is set
                // immediately, and CMS completion may replace it with error or processing.
                altIdLiveData.setValue(null);
                balanceLiveData.setValue(null);
                mDataService.getCmsData();
                setView(ViewStates.ViewState.SHOW_ACTIVATE, ACTIVATION_ITEMS);
                // Read from the service after deactivation rather than set to a fixed value.
                fuelActivatedLiveData.setValue(mDataService.getFuelActivated());
            }

        });
        this.mMemberDataService.setListener(new PhoneUpdateController.PhoneUpdateListener() {
            @Override
            public void onError(ApiError errorResponse) {
                setView(ViewStates.ViewState.SHOW_ACTIVATE, ACTIVATION_ITEMS);
                dialogLiveData.setValue(new Event<>(new DialogData(errorResponse, null, null, null, null, null, 62)));
            }

            @Override
            public void onPhoneUpdated(Boolean isPhoneUpdated) {
                // Only an explicit Boolean.FALSE takes the else branch. Both true and null
                // navigate to the plaid terms destination.
                if (!Intrinsics.areEqual(isPhoneUpdated, Boolean.FALSE)) {
                    dialogLiveData.setValue(new Event<>(new NavigateDownEvent(null, null, null, Integer.valueOf(R.id.nav_fragment_fuel_plaid_terms), null, 23)));
                } else {
                    setView(ViewStates.ViewState.SHOW_ACTIVATE, ACTIVATION_ITEMS);
                    // Returns to the activate view and asks for a retry-later toast.
                    dialogLiveData.setValue(new Event<>(new ToastAction(null, Integer.valueOf(R.string.error_try_again_later), 1)));
                }
            }
        });
    }

    // Positive action of the unlink dialog: deactivates fuel and shows the processing view.
    final class DeactivateAction extends Lambda<Unit> implements Function0<Unit> {

        DeactivateAction() {
            super(0);
        }

        /**
         * Starts deactivation, then shows processing. The outcome arrives later through the
         * DeactivationListener.
         */
        public final void deactivate() {
            mDataService.deactivateFuel();
            setView(ViewStates.ViewState.SHOW_PROCESSING, ACTIVATION_ITEMS);

        }

        @Override
        public Unit invoke() {
            // Runs deactivate when the dialog's yes button invokes this action, then returns Unit
            // as Function0 requires.
            deactivate();
            return Unit.INSTANCE;
        }
    }
}
