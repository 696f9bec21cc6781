/*
 * Shows and validates the personal-details step of member activation, using a view model kept in
 * the hosting activity's ViewModelStore. onViewCreated registers three observers. One copies the
 * member object into the name and password fields and, for group employees, fills the branch and
 * title spinners with the stored choices preselected. One colours the password fields from the
 * current error field. One turns one-shot navigation events into error dialogs, back-stack pops or
 * a move to the zip step. The continue button's onClick validates the inputs, writes them into the
 * member object and posts the event that those observers act on. Views are looked up through a
 * per-fragment id cache that is emptied when the view is destroyed.
 */
package com.GalneVio.features.unauthenticated.activation;

import androidx.fragment.app.FragmentViewModelLazyKt;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.BSIN2NSavings17749.R;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.HashMap;
import java.util.Objects;

import androidx.navigation.ActionOnlyNavDirections;
import unnamed.ActivationDirections;
import unnamed.ActivationPersonalInfoViewModel;

import unnamed.BaseFragment;
import unnamed.ErrorDialogRequest;
import unnamed.Event;
import unnamed.GroupBranches;
import unnamed.GroupEmployeePositions;
import unnamed.MemberActivationObj;
import unnamed.ModelFactory;
import unnamed.NavigateTo;
import unnamed.NavigateDownEvent;
import unnamed.NavigationHelper;
import androidx.lifecycle.Observer;
import unnamed.ResourceType;
import unnamed.StringsKt;
import unnamed.ToStringHelper;
import kotlin.Lazy;

public final class ActivationPersonalInfoFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Has no members; the fragment only reads its singleton instance.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Creates the view model on first getValue, using the activity's ViewModelStore from
     * ViewModelStoreProvider and the factory below, so the instance lives as long as that store
     * rather than this fragment.
     */
    public final Lazy viewModelLazy;
    /**
     * Holds the inflated layout assigned in onCreateView.
     */
    public View rootView;
    /**
     * Maps view ids to views found in the current hierarchy; it is created lazily by getCachedView
     * and emptied in onDestroyView, so views from a destroyed hierarchy are not handed out again.
     */
    public HashMap viewCache;

    public ActivationPersonalInfoFragment() {
        // Wrapped in a function so getModelFactory is called only when the view model is first
        // created, not while the fragment is being constructed.
        Function0<ModelFactory> factoryFn = new Function0<ModelFactory>() {
            @Override
            public final ModelFactory invoke() {
                return ActivationPersonalInfoFragment.this.getModelFactory();
            }
        };
        this.viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ActivationPersonalInfoViewModel.class), new ViewModelStoreProvider(this), factoryFn);
    }

    @Override
    public boolean getToolbarEnabled() {
        return false;
    }

    @Override
    public boolean getBottomNavVisible() {
        return false;
    }

    public final ActivationPersonalInfoViewModel getViewModel() {
        Lazy viewmodel = this.viewModelLazy;
        return (ActivationPersonalInfoViewModel) viewmodel.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Runs before inflation; this fragment reports false from getBottomNavVisible.
        this.updateBottomNavVisibility();
        View mView = inflater.inflate(R.layout.fragment_activation_personal_info, container, false);
        Intrinsics.checkNotNullExpressionValue(mView, "inflater.inflate(R.layou…l_info, container, false)");
        this.rootView = mView;
        if (mView != null) {
            return mView;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mView");
            return null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptied after the view is gone so the next getCachedView call searches the new hierarchy
        // instead of returning views from the old one.
        this.clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The observers below are tied to the view lifecycle owner, so they are removed with the
        // view and added again when it is recreated; LiveData then delivers its latest value
        // again, which refills the fields.
        super.onViewCreated(view, savedInstanceState);
        ((ActivationPersonalInfoViewModel) this.getViewModel()).memberActivationObjectLiveData.observe(this.getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object value) {
                MemberActivationObj it = (MemberActivationObj) value;
                ActivationPersonalInfoFragment fragment = ActivationPersonalInfoFragment.this;
                Intrinsics.checkNotNullExpressionValue(it, "it");
                ActivationPersonalInfoFragment.Companion companion = ActivationPersonalInfoFragment.Companion;
                ((EditText) fragment.getCachedView(R.id.txtFirstName)).setText(it.getMemberActFirstName());
                ((EditText) fragment.getCachedView(R.id.txtLastName)).setText(it.getMemberActLastName());
                ((EditText) fragment.getCachedView(R.id.txtNewPassword)).setText(it.getMemberActPassword());
                ((EditText) fragment.getCachedView(R.id.txtConfirmPassword)).setText(it.getMemberActPassword());
                // A null isGroupEmployee gives an empty label, so the Crashlytics breadcrumb still
                // has four parts. For example, true gives "ActivationPersonalInfo | showResults |
                // actType.isBanker | true".
                Boolean aBoolean = it.isGroupEmployee();
                String groupEmployeeLabel = aBoolean != null ? String.valueOf(aBoolean) : "";
                ToStringHelper.checkNotNullValues("ActivationPersonalInfo", "category", "showResults", "action", "actType.isBanker", "label", groupEmployeeLabel, "value");
                Object[] formatArgs = new Object[4];
                formatArgs[0] = "ActivationPersonalInfo";
                formatArgs[1] = "showResults";
                formatArgs[2] = "actType.isBanker";
                formatArgs[3] = groupEmployeeLabel;
                String msg = ToStringHelper.format(formatArgs, 4, "%s | %s | %s | %s", "java.lang.String.format(format, *args)");
                FirebaseCrashlytics.getInstance().log(msg);
                // areEqual against TRUE treats null like false. In that case nothing here changes
                // the two spinner rows, so they keep whatever visibility they already had.
                if (Intrinsics.areEqual(it.isGroupEmployee(), Boolean.TRUE)) {
                    // Show group employee fields and title from "it"
                    RelativeLayout layout = (RelativeLayout) fragment.getCachedView(R.id.spnBranchRL);
                    Intrinsics.checkNotNullExpressionValue(layout, "spnBranchRL");
                    layout.setVisibility(View.VISIBLE);
                    layout = (RelativeLayout) fragment.getCachedView(R.id.spnTitleRL);
                    Intrinsics.checkNotNullExpressionValue(layout, "spnTitleRL");
                    layout.setVisibility(View.VISIBLE);

                    // List of all branches
                    GroupBranches[] branchesArray = it.getBranches();
                    // A group employee must come with a branches array, or checkNotNull throws a
                    // NullPointerException.
                    Intrinsics.checkNotNull(branchesArray);
                    // Index stays 0, the first branch, when branchID is null or matches no entry;
                    // if several ids match, the last one wins. For example, ids [10, 20, 30] with
                    // branchID 20 give index 1.
                    int index = 0;
                    int gBranchesSize = branchesArray.length;
                    String[] strBranchOfficeArray = new String[gBranchesSize];
                    for (int i = 0; i < gBranchesSize; i++) {
                        strBranchOfficeArray[i] = branchesArray[i].getBranchName();
                        int id = branchesArray[i].getBranchId();
                        Integer branchID = it.getBranchID();
                        if (branchID != null && id == branchID.intValue()) {
                            index = i;
                        }
                    }
                    // Create adapter based upon list of Branches
                    ArrayAdapter<String> gbAdapter = new ArrayAdapter<>(fragment.requireContext(), R.layout.textview_galnevio_spinner_dropdown, strBranchOfficeArray);
                    gbAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    Spinner spinner = (Spinner) fragment.getCachedView(R.id.spnBranch);
                    Intrinsics.checkNotNullExpressionValue(spinner, "spnBranch");
                    spinner.setAdapter(gbAdapter);

                    // Set current branch office value as selected
                    ((Spinner) fragment.getCachedView(R.id.spnBranch)).setSelection(index);

                    // Titles go through the same steps as branches: the array must be non-null,
                    // the matching titleID picks the index, and the default is 0.
                    GroupEmployeePositions[] GEPArray = it.getTitles();
                    Intrinsics.checkNotNull(GEPArray);
                    // Reset so a branch match cannot carry over as the title selection.
                    index = 0;
                    int GEPArraySize = GEPArray.length;
                    String[] strTitleArray = new String[GEPArraySize];
                    for (int i = 0; i < GEPArraySize; i++) {
                        strTitleArray[i] = GEPArray[i].getPositionTitle();
                        int id = GEPArray[i].getPositionId();
                        Integer titleID = it.getTitleID();
                        if (titleID != null && id == titleID.intValue()) {
                            index = i;
                        }
                    }
                    // Create adapter based off of list of titles
                    ArrayAdapter<String> gePositionAdapter = new ArrayAdapter<>(fragment.requireContext(), R.layout.textview_galnevio_spinner_dropdown, strTitleArray);
                    gePositionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spinner = (Spinner) fragment.getCachedView(R.id.spnTitle);
                    Intrinsics.checkNotNullExpressionValue(spinner, "spnTitle");
                    spinner.setAdapter(gePositionAdapter);

                    // Current title set as current selection
                    ((Spinner) fragment.getCachedView(R.id.spnTitle)).setSelection(index);
                }
            }
        });
        ((ActivationPersonalInfoViewModel) this.getViewModel()).errorField.observe(this.getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object value) {
                ActivationPersonalInfoViewModel.Validation.Field it = (ActivationPersonalInfoViewModel.Validation.Field) value;
                ActivationPersonalInfoFragment fragment = ActivationPersonalInfoFragment.this;
                // Only PASSWORD is shown on screen. It puts the error background on both password
                // fields and moves focus to the new-password field. Any other value, including
                // null, gives both fields their normal background again.
                if (it == ActivationPersonalInfoViewModel.Validation.Field.PASSWORD) {
                    EditText text = (EditText) fragment.getCachedView(R.id.txtNewPassword);
                    Intrinsics.checkNotNullExpressionValue(text, "txtNewPassword");
                    text.setBackground(fragment.requireContext().getDrawable(R.drawable.rounded_corners_white_error));
                    ((EditText) fragment.getCachedView(R.id.txtNewPassword)).requestFocus();
                    text = (EditText) fragment.getCachedView(R.id.txtConfirmPassword);
                    Intrinsics.checkNotNullExpressionValue(text, "txtConfirmPassword");
                    text.setBackground(fragment.requireContext().getDrawable(R.drawable.rounded_corners_white_error));
                } else {
                    EditText text = (EditText) fragment.getCachedView(R.id.txtNewPassword);
                    Intrinsics.checkNotNullExpressionValue(text, "txtNewPassword");
                    text.setBackground(fragment.requireContext().getDrawable(R.drawable.rounded_corners_white));
                    text = (EditText) fragment.getCachedView(R.id.txtConfirmPassword);
                    Intrinsics.checkNotNullExpressionValue(text, "txtConfirmPassword");
                    text.setBackground(fragment.requireContext().getDrawable(R.drawable.rounded_corners_white));
                }
            }
        });
        ((ActivationPersonalInfoViewModel) this.getViewModel()).navigationEvent.observe(this.getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object value) {
                Event it = (Event) value;
                // Null content is ignored. Non-null content is dispatched by its type: error
                // dialog, back navigation or forward navigation. Any other type does nothing.
                ResourceType contentIfNotHandled = (ResourceType) it.getContentIfNotHandled();
                if (contentIfNotHandled != null) {
                    ActivationPersonalInfoFragment fragment = ActivationPersonalInfoFragment.this;
                    ActivationPersonalInfoFragment.Companion companion = ActivationPersonalInfoFragment.Companion;
                    Objects.requireNonNull(fragment);
                    if (contentIfNotHandled instanceof ErrorDialogRequest) {
                        fragment.getAlertManager().showAlert(fragment.getContext(), (ErrorDialogRequest) contentIfNotHandled);
                    } else if (contentIfNotHandled instanceof NavigateTo) {
                        NavigateTo backEvent = (NavigateTo) contentIfNotHandled;
                        // With a destination id, the back stack is popped back to that
                        // destination, and a null inclusive counts as false, so the destination
                        // itself stays. Without one, only the top entry is popped.
                        if (backEvent.destinationId != null) {
                            Intrinsics.checkParameterIsNotNull(fragment, "$this$findNavController");
                            NavController controller = NavHostFragment.findNavController(fragment);
                            Intrinsics.checkExpressionValueIsNotNull(controller, "NavHostFragment.findNavController(this)");
                            int destinationId = backEvent.destinationId;
                            Boolean inclusive = backEvent.inclusive;
                            controller.popBackStack(destinationId, inclusive != null ? inclusive.booleanValue() : false);
                        } else {
                            Intrinsics.checkParameterIsNotNull(fragment, "$this$findNavController");
                            NavController controller = NavHostFragment.findNavController(fragment);
                            Intrinsics.checkExpressionValueIsNotNull(controller, "NavHostFragment.findNavController(this)");
                            controller.popBackStack();
                        }
                    } else if (contentIfNotHandled instanceof NavigateDownEvent) {
                        Integer destinationId = ((NavigateDownEvent) contentIfNotHandled).navDestinationId;
                        if (destinationId != null) {
                            ActionOnlyNavDirections directions;
                            // Only the zip destination has a named action from this screen. For
                            // any other id, directions stays null and the raw id goes to
                            // navigateToDestination.
                            if (destinationId.intValue() == R.id.nav_fragment_activation_zip) {
                                Objects.requireNonNull(ActivationDirections.Companion);
                                directions = new ActionOnlyNavDirections(R.id.activation_personal_info_to_zip);
                            } else {
                                directions = null;
                            }
                            if (directions != null) {
                                Intrinsics.checkParameterIsNotNull(fragment, "$this$findNavController");
                                NavController controller = NavHostFragment.findNavController(fragment);
                                Intrinsics.checkExpressionValueIsNotNull(controller, "NavHostFragment.findNavController(this)");
                                Context context = fragment.requireContext();
                                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                                NavigationHelper.navigateWithDirections(controller, context, directions);
                            } else {
                                Intrinsics.checkParameterIsNotNull(fragment, "$this$findNavController");
                                NavController controller = NavHostFragment.findNavController(fragment);
                                Intrinsics.checkExpressionValueIsNotNull(controller, "NavHostFragment.findNavController(this)");
                                Context context = fragment.requireContext();
                                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                                NavigationHelper.navigateToDestination(controller, context, destinationId, null, null, null, 28);
                            }
                        }
                    }
                }
            }
        });
        // The button is wired after the observers, so the events its click posts already have a
        // listener.
        Button continueButton = (Button) this.getCachedView(R.id.buttonContinue);
        continueButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        // getCachedView hands back the same cached instance, so this reference comparison matches
        // only the continue button.
        if (Intrinsics.areEqual(v, (Button) this.getCachedView(R.id.buttonContinue))) {
            // The member object must already be loaded; if the LiveData has no value yet,
            // checkNotNull throws.
            MemberActivationObj memberObj = (MemberActivationObj) this.getViewModel().memberActivationObjectLiveData.getValue();
            Intrinsics.checkNotNull(memberObj);
            Intrinsics.checkNotNullExpressionValue(memberObj, "viewModel.memberActivationObjectLiveData.value!!");
            // These stay null for non-group employees and are still written into the member object
            // below, which clears any branch or title stored earlier.
            Integer branchID = null;
            Integer groupEmplTitleID = null;
            // Selected spinner positions index straight into the same arrays the adapters were
            // built from. If an array is empty, the spinner has no selection, and its position of
            // -1 makes the array access throw.
            if (Intrinsics.areEqual(memberObj.isGroupEmployee(), Boolean.TRUE)) {
                GroupBranches[] branches = memberObj.getBranches();
                Intrinsics.checkNotNull(branches);
                Spinner spinner = (Spinner) this.getCachedView(R.id.spnBranch);
                Intrinsics.checkNotNullExpressionValue(spinner, "spnBranch");
                branchID = branches[spinner.getSelectedItemPosition()].getBranchId();
                GroupEmployeePositions[] titles = memberObj.getTitles();
                Intrinsics.checkNotNull(titles);
                spinner = (Spinner) this.getCachedView(R.id.spnTitle);
                Intrinsics.checkNotNullExpressionValue(spinner, "spnTitle");
                groupEmplTitleID = titles[spinner.getSelectedItemPosition()].getPositionId();
            }
            ActivationPersonalInfoViewModel viewModel = this.getViewModel();
            String firstName = ToStringHelper.textOf((EditText) this.getCachedView(R.id.txtFirstName), "txtFirstName");
            String lastName = ToStringHelper.textOf((EditText) this.getCachedView(R.id.txtLastName), "txtLastName");
            String pw = ToStringHelper.textOf((EditText) this.getCachedView(R.id.txtNewPassword), "txtNewPassword");
            EditText confirmText = (EditText) this.getCachedView(R.id.txtConfirmPassword);
            Intrinsics.checkNotNullExpressionValue(confirmText, "txtConfirmPassword");
            // The confirmation text is read straight from the EditText, without going through
            // textOf.
            String pwConfirm = confirmText.getText().toString();
            Objects.requireNonNull(viewModel);
            Intrinsics.checkNotNullParameter(firstName, "firstName");
            Intrinsics.checkNotNullParameter(lastName, "lastName");
            Intrinsics.checkNotNullParameter(pw, "newPassword");
            Intrinsics.checkNotNullParameter(pwConfirm, "confirmPassword");
            // The four checks form a chain: once anyEmpty is true, every later check keeps it
            // true. For example, first name "Ann" with an empty last name sets it to true at the
            // second check, and the please-fill-out-all-fields dialog follows.
            boolean anyEmpty;
            if (firstName.length() == 0) {
                anyEmpty = true;
            } else {
                anyEmpty = false;
            }

            if (!anyEmpty && lastName.length() != 0) {
                anyEmpty = false;
            } else {
                anyEmpty = true;
            }

            if (!anyEmpty && pw.length() != 0) {
                anyEmpty = false;
            } else {
                anyEmpty = true;
            }

            // The confirmation field's emptiness is folded into this last condition, so an empty
            // confirmation also leads to the fill-out dialog, not the mismatch one.
            if (!anyEmpty && pwConfirm.length() != 0) {
                // On a mismatch the dialog event is posted, and then PASSWORD is set so the
                // errorField observer highlights both password fields and focuses the first one.
                if (!StringsKt.equals(pw, pwConfirm, false)) {
                    viewModel.navigationEvent.setValue(new Event(new ErrorDialogRequest(null, R.string.passwords_do_not_match, null, null, null, null, null, null, null, null, null, null, null, null, null, 32765)));
                    viewModel.errorField.setValue(ActivationPersonalInfoViewModel.Validation.Field.PASSWORD);
                } else {
                    // Clears the error only when it is PASSWORD, so an error kept for another
                    // field is left in place.
                    if (viewModel.errorField.getValue() == ActivationPersonalInfoViewModel.Validation.Field.PASSWORD) {
                        viewModel.errorField.setValue(null);
                    }
                    // The setters change the object the LiveData already holds, and setValue is
                    // never called. The member-object observer therefore does not run again, while
                    // later steps that read the shared view model see the new values.
                    MemberActivationObj memberActObj = (MemberActivationObj) viewModel.memberActivationObjectLiveData.getValue();
                    if (memberActObj != null) {
                        memberActObj.setMemberActFirstName(firstName);
                        memberActObj.setMemberActLastName(lastName);
                        memberActObj.setMemberActPassword(pw);
                        memberActObj.setBranchID(branchID);
                        memberActObj.setTitleID(groupEmplTitleID);
                    }
                    // The navigationEvent observer maps this zip destination to the
                    // activation_personal_info_to_zip action.
                    viewModel.navigationEvent.setValue(new Event(new NavigateDownEvent(null, null, null, R.id.nav_fragment_activation_zip, null, 23)));
                }
            } else {
                // Shown when any of the four fields is empty. Because of the short-circuit above,
                // the password comparison is skipped in that case.
                viewModel.navigationEvent.setValue(new Event(new ErrorDialogRequest(null, R.string.please_fill_out_all_fields, null, null, null, null, null, null, null, null, null, null, null, null, null, 32765)));
            }
        }
    }

    @Override
    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * Returns null while the fragment has no view. A null lookup result is also stored, and since
     * it reads back as null it is searched for again on the next call. Integer ids are boxed to
     * use as map keys.
     */
    @Override
    public View getCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View views = (View) this.viewCache.get(id);
        if (views == null) {
            View v = this.getView();
            if (v == null) {
                return null;
            }
            views = v.findViewById(id);
            this.viewCache.put(id, views);
        }
        return views;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker $constructor_marker) {}
    }
}
