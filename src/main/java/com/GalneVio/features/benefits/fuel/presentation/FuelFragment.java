/*
 * Drives a fuel-account screen from a FuelViewModel. onCreate subscribes to the model's LiveData
 * fields and builds the GridAdapter. onViewCreated wires the views and pushes the current values
 * into them. The button, grid and menu callbacks log the tap, then navigate, show a toast or
 * dialog, or call the model's data services. The screen state picks which one of five included
 * layouts is visible, and view lookups go through a per-fragment id cache that onDestroyView
 * clears. The session must be injected, and onCreate must run before onViewCreated and onResume,
 * because both need the adapter that onCreate creates.
 */
package com.GalneVio.features.benefits.fuel.presentation;

import androidx.fragment.app.FragmentViewModelLazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BSIN2NSavings17749.R;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import unnamed.Audience;
import unnamed.BaseFragment;
import unnamed.CmsDependencies;
import unnamed.Contact;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.Destinations;


import unnamed.ResourceType;

import unnamed.ErrorDialogRequest;
import unnamed.Event;
import unnamed.FuelDataService;
import kotlin.jvm.functions.Function0;
import unnamed.GridAdapter;
import unnamed.GridItem;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import unnamed.ListUtils;
import unnamed.FuelViewModel;
import unnamed.ModelFactory;
import unnamed.NavigateDownEvent;
import androidx.navigation.ActionOnlyNavDirections;
import kotlin.NoWhenBranchMatchedException;
import androidx.lifecycle.Observer;
import unnamed.RedemptionDependencies;
import unnamed.Role;
import unnamed.SessionManager;
import kotlin.text.StringsKt;
import unnamed.StringUtils;
import unnamed.ToastAction;
import unnamed.BrandedViewHelper;
import unnamed.FuelDataService.Companion.CmsPage;

/**
 * Fragment showing the user's Fuel account: activation, balance, alternate ID and a grid of actions.
 */
public final class FuelFragment extends BaseFragment implements View.OnClickListener, GridAdapter.OnItemClickListener {
    /**
     * Injected before use. onClick and onViewCreated throw an uninitialized-property exception if
     * it is still null when they run. Its premium flag decides the activate branch, and its member
     * contact supplies the phone prefill.
     */
    @Inject
    public SessionManager session;

    /**
     * Created at the end of onCreate and kept across view recreation. onViewCreated, onResume and
     * the item-list observer all throw if it is still null when they run.
     */
    public GridAdapter adapter;
    
    /**
     * Holds the root inflated by onCreateView. Lookups in this class go through getView() and the
     * id cache, not through this field.
     */
    public View view;
    
    public static final Companion Companion = new Companion(null);
    
    /**
     * Handles a {@link ResourceType}: shows a dialog or a toast, or navigates to the Plaid terms
     */
    public final void handleAction(
            ResourceType action
    ) {
        // Unhandled ResourceType subtypes are ignored, with no dialog, toast or navigation.
        if (action instanceof ErrorDialogRequest) {
            ErrorDialogRequest dialogRequest = (ErrorDialogRequest) action;
            getDialogUtil().showDialog(getContext(), dialogRequest);
        } else if (action instanceof ToastAction) {
            ToastAction toastAction = (ToastAction) action;
            Integer messageResource = toastAction.messageResource;
            CharSequence message = toastAction.message;
            // Text takes precedence over the resource. A non-empty message is shown as it is, and
            // the resource id is read only when the message is null or empty. With neither, the
            // toast shows empty text and an assertion error is recorded to Crashlytics instead of
            // being thrown, so the screen keeps running.
            boolean hasMessage = message != null && message.length() != 0;
            String toastMessage = "";
            if (hasMessage) {
                String text = toastAction.message;
                if (text != null) {
                    toastMessage = text;
                }
            } else {
                if (messageResource != null) {
                    toastMessage = requireContext().getString(messageResource.intValue());
                } else {
                    AssertionError defaultAssertionError = StringUtils.createAssertionError(
                            "Message should have been populated", "reason", "Message should have been populated");
                    FirebaseCrashlytics.getInstance()
                            .recordException(defaultAssertionError);
                }
                Intrinsics.checkNotNullExpressionValue(toastMessage,
                        "if (messageResource != n\u2026                        }");
            }
            Activity requireActivity = requireActivity();
            Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
            // requireActivity throws if the fragment is not attached, so a toast request that
            // arrives while detached fails here.
            Toast.makeText(requireActivity.getBaseContext(), toastMessage, 1)
                    .show();
        } else if (action instanceof NavigateDownEvent) {
            Integer destinationId = ((NavigateDownEvent) action).navDestinationId;
            // Only the Plaid terms destination is routed. A NavigateDownEvent with any other id, or
            // a null id, does nothing.
            if (destinationId != null && destinationId.intValue() == R.id.nav_fragment_fuel_plaid_terms) {
                Intrinsics.checkParameterIsNotNull(this, "$this$findNavController");
                // The host's NavController is used with the fixed fuel_to_plaid_terms action, not
                // with the destination id that was received.
                NavController navController = NavHostFragment.findNavController(this);
                Intrinsics.checkExpressionValueIsNotNull(
                        navController, "NavHostFragment.findNavController(this)");
                Context context = requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                Objects.requireNonNull(Destinations.Companion);
                ListUtils.navigate(navController, context,
                        new ActionOnlyNavDirections(R.id.fuel_to_plaid_terms));
            }
        }
    }
    
    /**
     * Sets alternate member ID, split into groups for display when long enough
     *
     * @param altId alternate member ID
     */
    public final void setAltId(String altId) {
        // A null ID takes the else branch, which sets null text and so clears the view.
        if (altId != null) {
            try {
                TextView textView = (TextView) _$_findCachedViewById(R.id.textViewFuelAltIdValue);
                Intrinsics.checkNotNullExpressionValue(
                        textView, "textViewFuelAltIdValue");
                // Splits the ID into three three-character groups plus the remainder, passed as
                // four format arguments. For example, "123456789012" gives "123", "456", "789" and
                // "012", and a nine-character ID gives an empty fourth group. An ID shorter than
                // nine characters makes one of the substring calls throw
                // StringIndexOutOfBoundsException, and the catch below then shows the ID unsplit.
                Object[] parts = new Object[4];
                parts[0] =
                        altId.substring(0, 3);
                Intrinsics.checkNotNullExpressionValue(
                        parts[0], "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
                parts[1] =
                        altId.substring(3, 6);
                Intrinsics.checkNotNullExpressionValue(
                        parts[1], "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
                parts[2] =
                        altId.substring(6, 9);
                Intrinsics.checkNotNullExpressionValue(
                        parts[2], "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
                parts[3] =
                        altId.substring(9, altId.length());
                Intrinsics.checkNotNullExpressionValue(
                        parts[3], "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
                // The array is passed as the varargs of getString, so each element fills one
                // placeholder of fuel_alt_id_2 in order.
                textView.setText(getString(R.string.fuel_alt_id_2,
                        parts));
            } catch (StringIndexOutOfBoundsException exception) {
                TextView textView2 = (TextView) _$_findCachedViewById(R.id.textViewFuelAltIdValue);
                Intrinsics.checkNotNullExpressionValue(
                        textView2, "textViewFuelAltIdValue");
                textView2.setText(altId);
            }
        } else {
            TextView textView3 = (TextView) _$_findCachedViewById(R.id.textViewFuelAltIdValue);
            Intrinsics.checkNotNullExpressionValue(textView3, "textViewFuelAltIdValue");
            textView3.setText(altId);
        }
    }
    
    /**
     * Sets current available Fuel balance
     *
     * @param balance formatted balance, or null to show the Fuel icon instead
     * @param fadeIn whether the shown views fade in
     */
    public final void setCurrentBalance(String balance, boolean fadeIn) {
        TextView textView = (TextView) _$_findCachedViewById(R.id.textViewFuelCurrentBalance);
        Intrinsics.checkNotNullExpressionValue(textView, "textViewFuelCurrentBalance");
        // Text is set before branching, so a null balance also clears the previous amount before
        // that view is hidden.
        textView.setText(balance);
        // With a balance, the top icon is hidden and both the label and the amount appear. Without
        // one, the icon appears and the label and amount are hidden. Only views being shown can
        // fade in; views being hidden switch to GONE at once.
        if (balance != null) {
            ImageView imageView =
                    (ImageView) _$_findCachedViewById(R.id.imageViewFuelIconTop);
            Intrinsics.checkNotNullExpressionValue(imageView, "imageViewFuelIconTop");
            imageView.setVisibility(View.GONE);
            TextView textView2 = (TextView) _$_findCachedViewById(R.id.textViewBalanceLabel);
            Intrinsics.checkNotNullExpressionValue(textView2, "textViewBalanceLabel");
            if (fadeIn) {
                ListUtils.fadeIn(textView2, 0L, 1);
            } else {
                textView2.setVisibility(View.VISIBLE);
            }
            TextView textView3 =
                    (TextView) _$_findCachedViewById(R.id.textViewFuelCurrentBalance);
            Intrinsics.checkNotNullExpressionValue(
                    textView3, "textViewFuelCurrentBalance");
            if (fadeIn) {
                ListUtils.fadeIn(textView3, 0L, 1);
                return;
            } else {
                textView3.setVisibility(View.VISIBLE);
                return;
            }
        }
        ImageView imageView2 =
                (ImageView) _$_findCachedViewById(R.id.imageViewFuelIconTop);
        Intrinsics.checkNotNullExpressionValue(imageView2, "imageViewFuelIconTop");
        if (fadeIn) {
            ListUtils.fadeIn(imageView2, 0L, 1);
        } else {
            imageView2.setVisibility(View.VISIBLE);
        }
        TextView textView4 = (TextView) _$_findCachedViewById(R.id.textViewBalanceLabel);
        Intrinsics.checkNotNullExpressionValue(textView4, "textViewBalanceLabel");
        textView4.setVisibility(View.GONE);
        TextView textView5 = (TextView) _$_findCachedViewById(R.id.textViewFuelCurrentBalance);
        Intrinsics.checkNotNullExpressionValue(textView5, "textViewFuelCurrentBalance");
        textView5.setVisibility(View.GONE);
    }
    
    /**
     * Shows view depending on the fuel viewmodel status
     */
    public final void showViewState(FuelViewModel.ViewStates.ViewState viewState) {
        // Every state layout is hidden first, so at most one is visible afterwards. A lookup
        // returns null when the include is absent or there is no view yet, and those cases are
        // skipped.
        View loadingView =
                _$_findCachedViewById(R.id.include_loading_data);
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        View activateView =
                _$_findCachedViewById(R.id.include_fuel_activate);
        if (activateView != null) {
            activateView.setVisibility(View.GONE);
        }
        View processingView =
                _$_findCachedViewById(R.id.include_fuel_processing);
        if (processingView != null) {
            processingView.setVisibility(View.GONE);
        }
        View mainView = _$_findCachedViewById(R.id.include_fuel_main);
        if (mainView != null) {
            mainView.setVisibility(View.GONE);
        }
        View errorView = _$_findCachedViewById(R.id.include_fuel_error);
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
        View viewToShow;
        // Branches on the enum ordinal: 0 loading, 1 main, 2 error, 3 activate, 4 processing.
        // Reordering the ViewState constants changes which layout each state shows, and an ordinal
        // above 4 throws NoWhenBranchMatchedException.
        switch (viewState.ordinal()) {
            case 0:
                viewToShow = _$_findCachedViewById(R.id.include_loading_data);
                break;
            case 1:
                viewToShow = _$_findCachedViewById(R.id.include_fuel_main);
                break;
            case 2:
                viewToShow = _$_findCachedViewById(R.id.include_fuel_error);
                break;
            case 3:
                viewToShow = _$_findCachedViewById(R.id.include_fuel_activate);
                break;
            case 4:
                viewToShow =
                        _$_findCachedViewById(R.id.include_fuel_processing);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        if (viewToShow != null) {
            // Only the chosen layout is animated in; the others were hidden above without
            // animation.
            ListUtils.fadeIn(viewToShow, 0L, 1);
        }
    }
    
    @Override
    public void onItemClick(GridItem gridItem) {
        Intrinsics.checkNotNullParameter(gridItem, "item");
        // Dispatches on the item's title string resource. Each branch returns or ends the else-if
        // chain, so at most one action runs per tap. A null title, or one that matches no branch,
        // does nothing.
        Integer titleResource = gridItem.getTitleResource();
        if (titleResource != null && titleResource.intValue() ==
                R.string.grid_item_learn_more) {
            String tag = "FUEL_FRAG";
            StringUtils.logEvent(tag, "category", "User Clicked", "action",
                    "Learn More", "label", "", "value");
            // Besides logEvent, the same fields are joined as "FUEL_FRAG | User Clicked | Learn
            // More | " and written to the Crashlytics log. Every logged branch below follows this
            // pattern with its own label.
            String message = StringUtils.formatMessage(
                    new Object[]{tag, "User Clicked", "Learn More", ""}, 4, "%s | %s | %s | %s",
                    "java.lang.String.format(format, *args)");
            FirebaseCrashlytics.getInstance().log(message);
            Intrinsics.checkParameterIsNotNull(this, "$this$findNavController");
            NavController navController = NavHostFragment.findNavController(this);
            Intrinsics.checkExpressionValueIsNotNull(
                    navController, "NavHostFragment.findNavController(this)");
            Context context = requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            Destinations.Companion destinations = Destinations.Companion;
            String title = getResources().getString(R.string.grid_item_learn_more);
            Intrinsics.checkNotNullExpressionValue(title, "resources.getString(R.string.grid_item_learn_more)");
            Gson gson = new Gson();
            String label = getResources().getString(R.string.grid_item_learn_more);
            Intrinsics.checkNotNullExpressionValue(label, "resources.getString(R.string.grid_item_learn_more)");
            FuelDataService.Companion.CmsPage cmsPage =
                    CmsPage.CMS_PAGE_LEARN_MORE;
            Integer iconSrc = gridItem.getIconSrc();
            // The CMS screen receives its setup as one Gson JSON string. It holds the label, the
            // CMS page, the item's icon (R.drawable.ic_blank when the item has none) and the fuel
            // banner drawable.
            String json = gson.toJson(new CmsDependencies(label, cmsPage, iconSrc != null ? iconSrc.intValue() :
                    R.drawable.ic_blank, R.drawable.banner_fuel));
            Intrinsics.checkNotNullExpressionValue(json, "Gson().toJson(FuelCmsFra\u2026 R.drawable.banner_fuel))");
            Objects.requireNonNull(destinations);
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(json, "dependencies");
            ListUtils.navigate(navController, context,
                    new Destinations.CmsPageDirections(title, json));
            return;
        }
        if (titleResource != null && titleResource.intValue() ==
                R.string.grid_item_instructions) {
            String tag = "FUEL_FRAG";
            StringUtils.logEvent(tag, "category", "User Clicked", "action",
                    "Tap To Redeem", "label", "", "value");
            String message = StringUtils.formatMessage(
                    new Object[]{tag, "User Clicked", "Tap To Redeem", ""}, 4, "%s | %s | %s | %s",
                    "java.lang.String.format(format, *args)");
            FirebaseCrashlytics.getInstance().log(message);
            Intrinsics.checkParameterIsNotNull(this, "$this$findNavController");
            NavController navController = NavHostFragment.findNavController(this);
            Intrinsics.checkExpressionValueIsNotNull(
                    navController, "NavHostFragment.findNavController(this)");
            Context context = requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            Destinations.Companion destinations = Destinations.Companion;
            String title = getResources().getString(R.string.grid_item_instructions);
            Intrinsics.checkNotNullExpressionValue(title, "resources.getString(R.string.grid_item_instructions)");
            Gson gson = new Gson();
            String label = getResources().getString(R.string.grid_item_instructions);
            Intrinsics.checkNotNullExpressionValue(label, "resources.getString(R.st\u2026g.grid_item_instructions)");
            Integer iconSrc = gridItem.getIconSrc();
            // Uses the same JSON handoff as the CMS branches but without a page. The redemption
            // screen gets the label, the icon (falling back to ic_blank) and the banner.
            String json = gson.toJson(new RedemptionDependencies(label, iconSrc != null ? iconSrc.intValue() :
                    R.drawable.ic_blank, R.drawable.banner_fuel));
            Intrinsics.checkNotNullExpressionValue(json, "Gson().toJson(FuelRedemp\u2026 R.drawable.banner_fuel))");
            Objects.requireNonNull(destinations);
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(json, "dependencies");
            ListUtils.navigate(navController, context,
                    new Destinations.RedemptionDirections(title, json));
            return;
        }
        if (titleResource != null && titleResource.intValue() ==
                R.string.grid_item_how_to_earn) {
            String tag = "FUEL_FRAG";
            StringUtils.logEvent(tag, "category", "User Clicked", "action",
                    "How To Earn", "label", "", "value");
            String message = StringUtils.formatMessage(
                    new Object[]{tag, "User Clicked", "How To Earn", ""}, 4, "%s | %s | %s | %s",
                    "java.lang.String.format(format, *args)");
            FirebaseCrashlytics.getInstance().log(message);
            Intrinsics.checkParameterIsNotNull(this, "$this$findNavController");
            NavController navController = NavHostFragment.findNavController(this);
            Intrinsics.checkExpressionValueIsNotNull(
                    navController, "NavHostFragment.findNavController(this)");
            Context context = requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            Destinations.Companion destinations = Destinations.Companion;
            String title = getResources().getString(R.string.grid_item_how_to_earn);
            Intrinsics.checkNotNullExpressionValue(title, "resources.getString(R.string.grid_item_how_to_earn)");
            Gson gson = new Gson();
            // Title and label differ in this branch: the navigation title uses
            // grid_item_how_to_earn, while the JSON label uses fuel_how_to_earn_label.
            String label = getResources().getString(R.string.fuel_how_to_earn_label);
            Intrinsics.checkNotNullExpressionValue(label, "resources.getString(R.st\u2026g.fuel_how_to_earn_label)");
            FuelDataService.Companion.CmsPage cmsPage =
                    CmsPage.CMS_PAGE_HOW_TO_EARN;
            Integer iconSrc = gridItem.getIconSrc();
            String json = gson.toJson(new CmsDependencies(label, cmsPage, iconSrc != null ? iconSrc.intValue() :
                    R.drawable.ic_blank, R.drawable.banner_fuel));
            Intrinsics.checkNotNullExpressionValue(json, "Gson().toJson(FuelCmsFra\u2026 R.drawable.banner_fuel))");
            Objects.requireNonNull(destinations);
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(json, "dependencies");
            ListUtils.navigate(navController, context,
                    new Destinations.CmsPageDirections(title, json));
            return;
        }
        if (titleResource != null && titleResource.intValue() ==
                R.string.grid_item_transaction_history) {
            String tag = "FUEL_FRAG";
            StringUtils.logEvent(tag, "category", "User Clicked", "action",
                    "Transaction History", "label", "", "value");
            String message = StringUtils.formatMessage(
                    new Object[]{tag, "User Clicked", "Transaction History", ""}, 4, "%s | %s | %s | %s",
                    "java.lang.String.format(format, *args)");
            FirebaseCrashlytics.getInstance().log(message);
            Intrinsics.checkParameterIsNotNull(this, "$this$findNavController");
            NavController navController = NavHostFragment.findNavController(this);
            Intrinsics.checkExpressionValueIsNotNull(
                    navController, "NavHostFragment.findNavController(this)");
            Context context = requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            Destinations.Companion destinations = Destinations.Companion;
            String title = getResources().getString(R.string.fuel_transaction_history_label);
            Intrinsics.checkNotNullExpressionValue(title, "resources.getString(R.st\u2026ransaction_history_label)");
            Objects.requireNonNull(destinations);
            Intrinsics.checkNotNullParameter(title, "title");
            // Transaction history takes only a title, so no JSON payload is built.
            ListUtils.navigate(navController, context, new Destinations.TransactionHistoryDirections(title));
            return;
        }
        if (titleResource != null && titleResource.intValue() ==
                R.string.grid_item_update_balance) {
            FuelViewModel viewModel = getViewModel();
            Objects.requireNonNull(viewModel);
            Intrinsics.checkNotNullParameter("MerchantListVm", "category");
            Intrinsics.checkNotNullParameter("User Clicked", "action");
            Intrinsics.checkNotNullParameter("Refresh Balance", "label");
            Intrinsics.checkNotNullParameter("", "value");
            // This branch logs only to Crashlytics, under category "MerchantListVm", with no
            // logEvent call.
            String message = StringUtils.formatMessage(
                    new Object[]{"MerchantListVm", "User Clicked", "Refresh Balance", ""}, 4, "%s | %s | %s | %s",
                    "java.lang.String.format(format, *args)");
            FirebaseCrashlytics.getInstance().log(message);
            // The CMS text for the balance-update page decides the outcome. If it is null or
            // empty, a default ErrorDialogRequest is shown and no update is requested. Otherwise
            // the dialog carries that text together with the refresh-balance and OK string
            // resources, and the balance update request is sent right after the dialog is posted.
            String cmsTextForPage = viewModel.mDataService
                    .getCmsTextForPage(CmsPage.CMS_PAGE_BALANCE_UPDATE.getPageName());
            if (TextUtils.isEmpty(cmsTextForPage)) {
                // Posting to dialogLiveData reaches handleAction through the dialog observer
                // registered in onCreate.
                viewModel.dialogLiveData.setValue(new Event(new ErrorDialogRequest()));
                return;
            } else {
                viewModel.dialogLiveData.setValue(
                        new Event(new ErrorDialogRequest(cmsTextForPage != null ? cmsTextForPage : "", null, null,
                                Integer.valueOf(R.string.fuel_refresh_balance_button),
                                null, null, Integer.valueOf(R.string.ok), null, null, null, null, null, null, null,
                                null, 32694)));
                viewModel.mDataService.requestBalanceUpdate();
                return;
            }
        }
        if (titleResource != null && titleResource.intValue() ==
                R.string.menu_item_unlink_account) {
            getViewModel().showUnlinkDialog();
        } else if (titleResource != null && titleResource.intValue() ==
                R.string.grid_item_email_support) {
            String tag = "FUEL_FRAG";
            StringUtils.logEvent(tag, "category", "User Clicked", "action",
                    "Having a Problem (Email)", "label", "", "value");
            String message = StringUtils.formatMessage(
                    new Object[]{tag, "User Clicked", "Having a Problem (Email)", ""}, 4, "%s | %s | %s | %s",
                    "java.lang.String.format(format, *args)");
            FirebaseCrashlytics.getInstance().log(message);
            sendSupportEmail();
        } else if (titleResource != null && titleResource.intValue() ==
                R.string.grid_item_call_support) {
            String tag = "FUEL_FRAG";
            StringUtils.logEvent(tag, "category", "User Clicked", "action",
                    "Having A Problem (Phone)", "label", "", "value");
            String message = StringUtils.formatMessage(
                    new Object[]{tag, "User Clicked", "Having A Problem (Phone)", ""}, 4, "%s | %s | %s | %s",
                    "java.lang.String.format(format, *args)");
            FirebaseCrashlytics.getInstance().log(message);
            callCustomerService();
        }
    }
    
    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "v");
        // Identifies the button by comparing the clicked view with cached lookups. Only the
        // activate and retry buttons register this listener, in onViewCreated.
        Button button = (Button) _$_findCachedViewById(R.id.btnTapToActivate);
        if (Intrinsics.areEqual(view, button)) {
            String tag = "FUEL_FRAG";
            StringUtils.logEvent(tag, "category", "User Clicked", "action",
                    "Activate", "label", "", "value");
            String message = StringUtils.formatMessage(
                    new Object[]{tag, "User Clicked", "Activate", ""}, 4, "%s | %s | %s | %s",
                    "java.lang.String.format(format, *args)");
            FirebaseCrashlytics.getInstance().log(message);
            SessionManager sessionManager = this.session;
            // A missing injection throws here; the user is not treated as non-premium.
            if (sessionManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("session");
                throw null;
            }
            // Premium members get an ErrorDialogRequest dialog instead, and their phone number is not
            // submitted.
            if (sessionManager.isPremiumMember()) {
                getDialogUtil().showDialog(getActivity(), new ErrorDialogRequest());
                return;
            }
            EditText editText = (EditText) _$_findCachedViewById(R.id.editTextPhone);
            Intrinsics.checkNotNullExpressionValue(editText, "editTextPhone");
            // Only the character count is checked. Exactly 10 characters switches the model to
            // SHOW_PROCESSING with ACTIVATION_ITEMS and sends the text to updatePhone. Any other
            // length, such as 9, 11 or an empty field, shows the 10-digit toast and sends nothing.
            if (editText.getText().length() == 10) {
                FuelViewModel viewModel = getViewModel();
                EditText editText2 = (EditText) _$_findCachedViewById(R.id.editTextPhone);
                Intrinsics.checkNotNullExpressionValue(editText2, "editTextPhone");
                String phone = editText2.getText().toString();
                Objects.requireNonNull(viewModel);
                Intrinsics.checkNotNullParameter(phone, "phone");
                viewModel.setView(FuelViewModel.ViewStates.ViewState.SHOW_PROCESSING,
                        FuelViewModel.ACTIVATION_ITEMS);
                viewModel.mMemberDataService.updatePhone(phone);
                return;
            }
            Activity requireActivity = requireActivity();
            Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
            Toast.makeText(requireActivity.getBaseContext(),
                    getString(R.string.message_phone_number_must_be_10_digits), 1).show();
            return;
        }
        Button button2 = (Button) _$_findCachedViewById(R.id.btnTapToRetry);
        if (Intrinsics.areEqual(view, button2)) {
            FuelViewModel viewModel2 = getViewModel();
            Integer errorCode = viewModel2.errorCode;
            // String.valueOf turns a null code into the text "null", and that text is what gets
            // logged.
            String errorCodeText = String.valueOf(errorCode);
            Intrinsics.checkNotNullParameter("MerchantListVm", "category");
            Intrinsics.checkNotNullParameter("User Clicked", "action");
            Intrinsics.checkNotNullParameter("Tap to Retry", "label");
            Intrinsics.checkNotNullParameter(errorCodeText, "value");
            String message2 = StringUtils.formatMessage(
                    new Object[]{"MerchantListVm", "User Clicked", "Tap to Retry", errorCodeText}, 4,
                    "%s | %s | %s | %s", "java.lang.String.format(format, *args)");
            FirebaseCrashlytics.getInstance().log(message2);
            // Code 1010 calls getActivatedStatus again and code 1014 calls getCmsData again. Any
            // other code, including null, shows a default error dialog and leaves both the screen
            // state and errorCode unchanged.
            if (errorCode != null && errorCode.intValue() == 1010) {
                viewModel2.mDataService.getActivatedStatus();
            } else if (errorCode != null && errorCode.intValue() == 1014) {
                viewModel2.mDataService.getCmsData();
            } else {
                viewModel2.dialogLiveData.setValue(new Event(new ErrorDialogRequest()));
                return;
            }
            // A retry that runs a step switches to loading and clears errorCode, so a second tap
            // does not repeat the same branch.
            viewModel2.setView(FuelViewModel.ViewStates.ViewState.SHOW_LOADING, null);
            viewModel2.errorCode = null;
        }
    }
    
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without this call, onCreateOptionsMenu is never invoked.
        setHasOptionsMenu(true);
        // The observers use the fragment, not its view, as lifecycle owner. They are therefore
        // added once per fragment, are not re-added when the view is recreated, and receive values
        // only while the fragment is started.
        getViewModel().screenStateLiveData.observe(this, new Observer() {
            @Override
            public final void onChanged(Object o) {
                FuelViewModel.ViewStates.ViewState viewState = (FuelViewModel.ViewStates.ViewState) o;
                FuelFragment fuelFragment = FuelFragment.this;
                Intrinsics.checkNotNullExpressionValue(viewState, "viewToShowInt");
                FuelFragment.Companion companion = FuelFragment.Companion;
                fuelFragment.showViewState(viewState);
            }
        });
        // The FuelObserver index selects the target: 0 for the alt ID, 1 for the balance with
        // fade-in, 2 for the activation instructions text.
        getViewModel().altIdLiveData.observe(this, new FuelObserver<>(0, this));
        getViewModel().balanceLiveData.observe(this, new FuelObserver<>(1, this));
        getViewModel().activationTextLiveData.observe(this, new FuelObserver<>(2, this));
        FuelViewModel viewModel = getViewModel();
        Objects.requireNonNull(viewModel);
        StringUtils.newStringBuilder("gridItems: ").append(viewModel.merchantItemsLiveData).toString();
        Intrinsics.checkNotNullParameter("MerchantListVm", "tag");
        viewModel.merchantItemsLiveData.observe(this, new Observer() {
            @Override
            public final void onChanged(Object o) {
                List list = (List) o;
                list.toString();
                Intrinsics.checkNotNullParameter("FUEL_FRAG", "tag");
                // Delivery starts only after onStart, by which time the adapter from the end of
                // onCreate exists. The new list replaces the adapter's items, and the grid then
                // replays the fall-down layout animation.
                GridAdapter gridAdapter = FuelFragment.this.adapter;
                if (gridAdapter != null) {
                    Intrinsics.checkNotNullExpressionValue(list, "gridItems");
                    Intrinsics.checkNotNullParameter(list, "items");
                    gridAdapter.items = list;
                    RecyclerView recyclerView = (RecyclerView) FuelFragment.this._$_findCachedViewById(R.id.recyclerViewGridItems);
                    Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerViewGridItems");
                    ListUtils.runLayoutAnimation(recyclerView, R.anim.layout_animation_fall_down);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }
        });
        getViewModel().fuelActivatedLiveData.observe(this, new Observer() {
            @Override
            public final void onChanged(Object o) {
                Integer activated = (Integer) o;
                Activity activity = FuelFragment.this.getActivity();
                if (activity != null) {
                    // The value is not read here. Rebuilding the menu makes onCreateOptionsMenu
                    // read fuelActivatedLiveData again and add or leave out the menu.
                    activity.invalidateOptionsMenu();
                }
            }
        });
        getViewModel().dialogLiveData.observe(this, new Observer() {
            @Override
            public final void onChanged(Object o) {
                // A null event content is skipped without any action.
                ResourceType dialogState =
                        (ResourceType) ((Event) o).getContent();
                if (dialogState != null) {
                    FuelFragment fuelFragment = FuelFragment.this;
                    FuelFragment.Companion companion = FuelFragment.Companion;
                    fuelFragment.handleAction(dialogState);
                }
            }
        });
        // Button color states are captured here and rebuilt in onResume.
        this.adapter = new GridAdapter(this, getAppContext(), getUiUtil().createButtonColorStates());
        FuelViewModel viewModel2 = getViewModel();
        // Status is requested only when no activation is already in progress, so reopening the
        // screen mid-activation does not issue a second request. onResume applies the same guard.
        if (!viewModel2.mDataService.isActivatingFuel()) {
            viewModel2.mDataService.getActivatedStatus();
        }
        getResources().getInteger(android.R.integer.config_shortAnimTime);
        // The flag is reset here and again in onPause.
        getViewModel().hasReportedError = false;
    }
    
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(menuInflater, "inflater");
        super.onCreateOptionsMenu(menu, menuInflater);
        // The menu is inflated only when the activation value is exactly 1. A null, 0 or any other
        // value leaves the menu empty.
        Integer value = getViewModel().fuelActivatedLiveData.getValue();
        if (value != null && value.intValue() == 1) {
            menuInflater.inflate(R.menu.menu_fuel, menu);
        }
    }
    
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        updateBottomNavVisibility();
        View inflate = layoutInflater.inflate(R.layout.fragment_fuel_container, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflater.inflate(R.layou\u2026tainer, container, false)");
        this.view = inflate;
        if (inflate != null) {
            return inflate;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mView");
        throw null;
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache drops references to the destroyed hierarchy. Without it, lookups
        // after the view is recreated would return the old, detached views.
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        // The anonymous class's enclosing method resolves to onOptionsItemSelected. That name
        // becomes the log label, with the menu title as the value, and an empty string is used if
        // reflection returns nothing.
        Method enclosingMethod = new Object() {}.getClass().getEnclosingMethod();
        String name;
        if (enclosingMethod == null || (name = enclosingMethod.getName()) == null) {
            name = "";
        }
        int itemId = menuItem.getItemId();
        boolean handled = true;
        if (itemId == R.id.action_deactivate) {
            String tag = "FUEL_FRAG";
            String title = menuItem.getTitle().toString();
            Intrinsics.checkNotNullParameter(tag, "category");
            Intrinsics.checkNotNullParameter("User Clicked", "action");
            Intrinsics.checkNotNullParameter(name, "label");
            Intrinsics.checkNotNullParameter(title, "value");
            String message = StringUtils.formatMessage(
                    new Object[]{tag, "User Clicked", name, title}, 4, "%s | %s | %s | %s",
                    "java.lang.String.format(format, *args)");
            FirebaseCrashlytics.getInstance().log(message);
            // The stored CURRENT_USER_EMAIL setting is compared with the display labels of every
            // Role whose team is SALES. A value equal to one of those labels blocks deactivation
            // with a toast; any other value opens the unlink dialog.
            String string = getSettings().getString("CURRENT_USER_EMAIL", null);
            Role[] roles = Role.values();
            Collection<Role> salesRoles = new ArrayList<>();
            for (Role role : roles) {
                if (role.getTeam() == Audience.SALES) {
                    salesRoles.add(role);
                }
            }
            Collection salesLabels = new ArrayList(ListUtils.collectionSizeOrDefault(salesRoles, 10));
            for (Role salesRole : salesRoles) {
                salesLabels.add(getString(salesRole.getLabelResId()));
            }
            // A null setting value proceeds to the unlink dialog unless CollectionsKt.contains
            // treats null as a match.
            if (!CollectionsKt.contains(salesLabels, string)) {
                getViewModel().showUnlinkDialog();
            } else {
                handleAction(new ToastAction("This action is not permitted for this user", null, 2));
            }
        } else {
            // Other items fall through to the superclass, and its result is returned.
            handled = super.onOptionsItemSelected(menuItem);
        }
        return handled;
    }
    
    @Override
    public void onPause() {
        super.onPause();
        getViewModel().hasReportedError = false;
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // Reapplies freshly built button color states to the adapter, then requests activation
        // status again under the same guard as onCreate.
        GridAdapter gridAdapter = adapter;
        if (gridAdapter != null) {
            ColorStateList createButtonColorStates = getUiUtil().createButtonColorStates();
            Intrinsics.checkNotNullParameter(createButtonColorStates, "newColorStateList");
            gridAdapter.colorStateList = createButtonColorStates;
            FuelViewModel viewModel = getViewModel();
            if (!viewModel.mDataService.isActivatingFuel()) {
                viewModel.mDataService.getActivatedStatus();
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        throw null;
    }
    
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        LinearLayout linearLayout = (LinearLayout) _$_findCachedViewById(R.id.linearLayoutContainer);
        Intrinsics.checkNotNullExpressionValue(linearLayout, "linearLayoutContainer");
        linearLayout.getLayoutTransition().enableTransitionType(4);
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.recyclerViewGridItems);
        // Lays the items out in three columns. setHasFixedSize tells RecyclerView that item
        // changes do not resize the list itself.
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 3));
        recyclerView.setHasFixedSize(true);
        GridAdapter gridAdapter = adapter;
        if (gridAdapter != null) {
            recyclerView.setAdapter(gridAdapter);
            ((Button) _$_findCachedViewById(R.id.btnTapToActivate)).setOnClickListener(this);
            ((Button) _$_findCachedViewById(R.id.btnTapToRetry)).setOnClickListener(this);
            ((ImageView) _$_findCachedViewById(R.id.imageViewCircleTop)).setColorFilter(getUiUtil().bankColor());
            SessionManager sessionManager = this.session;
            if (sessionManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("session");
                throw null;
            }
            // Prefills the phone field from the member's contact. A null contact, a null number,
            // or the text "null" in any letter case all produce an empty field.
            Contact contact = sessionManager.getMember().getContact();
            String phoneNumber;
            if ((contact != null ? contact.getPhoneNumber() : null) != null) {
                String storedPhoneNumber = contact.getPhoneNumber();
                Intrinsics.checkNotNull(storedPhoneNumber);
                // The stored number may be the literal text "null"
                if (!StringsKt.equals(storedPhoneNumber, "null", true)) {
                    phoneNumber = contact.getPhoneNumber();
                } else {
                    phoneNumber = "";
                }
            } else {
                phoneNumber = "";
            }
            ((EditText) _$_findCachedViewById(R.id.editTextPhone)).setText(phoneNumber);
            // The observers from onCreate do not run again for values they already delivered, so a
            // recreated view would otherwise stay blank. The current state, balance, alt ID and
            // instructions are therefore pushed in directly, with no fade for the balance. A state
            // that was never set defaults to SHOW_LOADING.
            FuelViewModel.ViewStates.ViewState viewState = (FuelViewModel.ViewStates.ViewState) getViewModel().screenStateLiveData.getValue();
            if (viewState == null) {
                viewState = FuelViewModel.ViewStates.ViewState.SHOW_LOADING;
            }
            Intrinsics.checkNotNullExpressionValue(viewState, "viewModel.viewToShowLive\u2026: ViewToShow.SHOW_LOADING");
            showViewState(viewState);
            setCurrentBalance((String) getViewModel().balanceLiveData.getValue(), false);
            setAltId((String) getViewModel().altIdLiveData.getValue());
            TextView textView = (TextView) _$_findCachedViewById(R.id.textViewActivationInstructions);
            Intrinsics.checkNotNullExpressionValue(textView, "textViewActivationInstructions");
            textView.setText((String) getViewModel().activationTextLiveData.getValue());
            BrandedViewHelper uiUtil = getUiUtil();
            ImageView imageView = (ImageView) _$_findCachedViewById(R.id.bzLogo);
            Intrinsics.checkNotNullExpressionValue(imageView, "bzLogo");
            // Both the main layout and the processing layout get the bank logo.
            uiUtil.loadBankLogo(imageView);
            BrandedViewHelper uiUtil2 = getUiUtil();
            ImageView imageView2 = (ImageView) _$_findCachedViewById(R.id.imageViewBankBrandedLogoForProcessingView);
            Intrinsics.checkNotNullExpressionValue(imageView2, "imageViewBankBrandedLogoForProcessingView");
            uiUtil2.loadBankLogo(imageView2);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        throw null;
    }
    
    /**
     * The first call creates the model through the lazy delegate built in the constructor. Later
     * calls return the same instance, held in this fragment's own ViewModelStore.
     */
    public final FuelViewModel getViewModel() {
        return (FuelViewModel) viewModel$delegate.getValue();
    }
    
    /**
     * Scopes the view model to this fragment. FragmentOwnerProvider returns the fragment as owner,
     * and ViewModelStoreProvider takes that owner's store. FactoryProducer postpones
     * getViewModelFactory until the lazy is first read, so the factory only has to exist by the
     * first getViewModel call.
     */
    public FuelFragment() {
        final class FactoryProducer extends Lambda<ModelFactory> implements Function0<ModelFactory> {
            FactoryProducer() {
                super(0);
            }

            @Override
            public final ModelFactory invoke() {
                return FuelFragment.this.getViewModelFactory();
            }
        }
        FactoryProducer factoryProducer = new FactoryProducer();
        final FragmentOwnerProvider ownerProducer = new FragmentOwnerProvider(this);
        this.viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(FuelViewModel.class),
                new ViewModelStoreProvider(ownerProducer), factoryProducer);
    }
    
    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }
    
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
    
    /**
     * Looks the id up in the cache first, then in the current root view, and stores the result.
     * With no root view it returns null without caching anything. An id that is not found is
     * stored as null, which reads back as a miss, so it is searched again on the next call.
     */
    public View _$_findCachedViewById(int i) {
        if (this.viewCache == null) {
            viewCache = new HashMap();
        }
        View cachedView = (View) this.viewCache.get(Integer.valueOf(i));
        if (cachedView == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            cachedView = rootView.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), cachedView);
        }
        return cachedView;
    }
    
    public HashMap viewCache;
    public final Lazy viewModel$delegate;
}
