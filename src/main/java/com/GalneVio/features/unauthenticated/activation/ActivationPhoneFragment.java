/*
 * Runs the phone-number step of member activation and, on "Get Started", builds an
 * ActivateNewMember request from the shared activation object and hands it to the repository. The
 * MemberActivationViewModel lives in the activity's ViewModelStore, so this fragment and
 * ActivationZipFragment read and write the same memberActivation object, and the zip entered
 * earlier ends up in the request's address. onViewCreated subscribes to four view-model streams.
 * The loading stream drives a progress dialog, and memberActivation refills the phone field.
 * fieldErrors toggles the field's error background, and events shows error dialogs or pops
 * navigation. Clicks only act after those observers exist, because the button listener is attached
 * last.
 */
package com.GalneVio.features.unauthenticated.activation;

import androidx.fragment.app.FragmentViewModelLazyKt;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.BSIN2NSavings17749.R;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.HashMap;
import java.util.Objects;

import unnamed.ActivateNewMember;
import unnamed.ActivateNewMemberAddress;
import androidx.appcompat.app.AlertDialog;
import unnamed.BaseFragment;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.ErrorDialogRequest;
import unnamed.Event;

import kotlin.Lazy;
import unnamed.LiveEvent;
import unnamed.MemberActivationObj;
import unnamed.MemberActivationViewModel;
import unnamed.ModelFactory;
import androidx.lifecycle.Observer;
import unnamed.NavigateTo;
import unnamed.ResourceType;

import unnamed.StringsKt;
import androidx.lifecycle.ViewModelStore;

public final class ActivationPhoneFragment extends BaseFragment implements View.OnClickListener {
    public static final ActivationPhoneFragment.Companion Companion = new ActivationPhoneFragment.Companion(null);

    /**
     * Holds only the most recently created spinner dialog, and the false branch of the loading
     * observer dismisses whichever dialog this field references at that moment.
     */
    public AlertDialog progressDialog;
    /**
     * Assigned in onCreateView but not read for lookups, since getCachedView goes through
     * getView() instead.
     */
    public View rootView;
    /**
     * Maps a view id, boxed as Integer, to the View found for it. It is created on first lookup
     * and emptied in onDestroyView, so views from a destroyed hierarchy are not handed back after
     * the view is recreated.
     */
    public HashMap viewCache;
    /**
     * Resolved on the first getViewModel() call, not at construction, because the activity it
     * needs is not available until the fragment is attached.
     */
    public final Lazy viewModelDelegate;

    @Override
    public void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");

        // Only the Get Started button is handled, and a click from any other view does nothing.
        // The comparison uses the cached lookup, so it matches the same instance the listener was
        // attached to.
        if (Intrinsics.areEqual(v, (Button) this.getCachedView(R.id.btnGetStarted))) {
            this.hideKeyboard();
            MemberActivationViewModel viewModel = this.getViewModel();
            EditText naTxtPhone = (EditText) this.getCachedView(R.id.naTxtPhone);
            Intrinsics.checkNotNullExpressionValue(naTxtPhone, "naTxtPhone");
            // The text is checked untrimmed, so spaces count toward the length. "555123456" (9
            // chars) raises the 10-digit error dialog, and "555 123 45" (10 chars) passes. An
            // empty field also passes and submits an empty phone, which is trimmed to "" below.
            String phoneNumber = naTxtPhone.getText().toString();
            Objects.requireNonNull(viewModel);
            Intrinsics.checkNotNullParameter(phoneNumber, "phone");
            // An empty phone number is accepted; a non-empty one must have 10 digits.
            if (phoneNumber.length() != 0 && phoneNumber.length() != 10) {
                LiveEvent events = viewModel.events;
                Integer messageId = R.string.message_phone_number_must_be_10_digits;
                ErrorDialogRequest request = new ErrorDialogRequest(null, messageId, null, null, null, null, null, null, null, null, null, null, null, null,
                        null, 32765);
                events.setValue(new Event<>(request));
            } else {
                // The phone is written into the shared object before the request is built from it.
                // If memberActivation holds null, nothing is stored and the null branch below
                // reports the failure instead of submitting.
                MemberActivationObj currentActivation = viewModel.memberActivation.getValue();
                if (currentActivation != null) {
                    currentActivation.setMemberActPhone(phoneNumber);
                }
                MemberActivationObj memberActivation = viewModel.memberActivation.getValue();
                if (memberActivation != null) {
                    String activationCode = memberActivation.getActivationCode();
                    // Each text field is trimmed and null stays null, so " Ann " becomes "Ann".
                    // BranchID and titleID are passed through unchanged.
                    String trimmedCode = activationCode != null ? StringsKt.trim(activationCode).toString() : null;
                    String memberActEmail = memberActivation.getMemberActEmail();
                    String trimmedEmail = memberActEmail != null ? StringsKt.trim(memberActEmail).toString() : null;
                    String memberActFirstName = memberActivation.getMemberActFirstName();
                    String trimmedFirstName = memberActFirstName != null ? StringsKt.trim(memberActFirstName).toString() : null;
                    String memberActLastName = memberActivation.getMemberActLastName();
                    String trimmedLastName = memberActLastName != null ? StringsKt.trim(memberActLastName).toString() : null;
                    String memberActPhone = memberActivation.getMemberActPhone();
                    String trimmedPhone = memberActPhone != null ? StringsKt.trim(memberActPhone).toString() : null;
                    String memberActZipCode = memberActivation.getMemberActZipCode();
                    String trimmedZipCode = memberActZipCode != null ? StringsKt.trim(memberActZipCode).toString() : null;
                    // The zip code was stored on this same shared object by the zip step, because
                    // both fragments use the activity-scoped view model.
                    ActivateNewMemberAddress address = new ActivateNewMemberAddress(trimmedZipCode);
                    String memberActPassword = memberActivation.getMemberActPassword();
                    String trimmedPassword = memberActPassword != null ? StringsKt.trim(memberActPassword).toString() : null;
                    Integer branchID = memberActivation.getBranchID();
                    Integer titleID = memberActivation.getTitleID();
                    ActivateNewMember request = new ActivateNewMember(trimmedCode, trimmedEmail, trimmedFirstName, trimmedLastName, trimmedPhone, address, trimmedPassword, branchID, titleID, "Android", 1);
                    // The request goes to the repository first, and only then is loading set to
                    // true, which makes the loading observer show the spinner. The spinner stays
                    // until loading is set to false.
                    viewModel.repository.activateNewMember(request);
                    viewModel.loading.setValue(Boolean.TRUE);
                } else {
                    // A missing activation object is recorded to Crashlytics as a non-fatal
                    // exception rather than thrown, and the user sees a default ErrorDialogRequest
                    // through the events stream.
                    Exception exception = new Exception("Could not register user: memberActivationObject is null");
                    FirebaseCrashlytics.getInstance().recordException(exception);
                    LiveEvent events = viewModel.events;
                    ErrorDialogRequest errorEvent = new ErrorDialogRequest();
                    events.setValue(new Event<>(errorEvent));
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        this.updateBottomNavVisibility();
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_activation_phone, container, false);
        Intrinsics.checkNotNullExpressionValue(view, "inflater.inflate(R.layou…_phone, container, false)");
        this.rootView = view;
        if (this.rootView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mView");
            throw null;
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache after the view is destroyed forces the next onViewCreated to look the
        // views up again in the new hierarchy.
        this.clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The observers use the view lifecycle owner, so they stop when the view is destroyed and
        // are registered afresh on recreation rather than stacking up.
        this.getViewModel().loading.observe(this.getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object it) {
                Boolean isLoading = (Boolean) it;
                Intrinsics.checkNotNullExpressionValue(isLoading, "it");
                // A null value fails the intrinsic check with a NullPointerException before
                // unboxing, so only true or false reach this branch.
                if (isLoading) {
                    ActivationPhoneFragment fragment = ActivationPhoneFragment.this;
                    ActivationPhoneFragment.Companion companion = ActivationPhoneFragment.Companion;
                    AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext());
                    LayoutInflater inflater = LayoutInflater.from(fragment.getContext());
                    int layoutId = R.layout.progressspinner_view_loading;
                    View loadingView = inflater.inflate(layoutId, (ViewGroup) null);
                    Intrinsics.checkNotNullExpressionValue(loadingView, "inflater.inflate(R.layou…inner_view_loading, null)");
                    builder.setView(loadingView);
                    // The dialog is not cancelable, so back presses and outside touches cannot
                    // hide the spinner while a request is pending.
                    builder.setCancelable(false);
                    fragment.progressDialog = builder.create();
                    AlertDialog dialog = fragment.progressDialog;
                    if (dialog != null) {
                        dialog.show();
                    }
                } else {
                    AlertDialog dialog = ActivationPhoneFragment.this.progressDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }

            }
        });
        // Whenever the shared object is emitted, the phone field shows its stored phone. A null
        // object or null phone becomes "", so the field is cleared rather than left holding stale
        // text.
        this.getViewModel().memberActivation.observe(this.getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object it) {
                MemberActivationObj activation = (MemberActivationObj) it;
                EditText naTxtPhone = (EditText) ActivationPhoneFragment.this.getCachedView(R.id.naTxtPhone);
                String memberActPhone = activation != null ? activation.getMemberActPhone() : null;
                if (memberActPhone == null) {
                    memberActPhone = "";
                }
                naTxtPhone.setText(memberActPhone);
            }
        });
        this.getViewModel().fieldErrors.observe(this.getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object it) {
                // The error style applies only when PHONE is posted. Any other field, or null,
                // restores the normal background, so the highlight clears as soon as a different
                // field is reported.
                if ((MemberActivationViewModel.Validation.Field) it == MemberActivationViewModel.Validation.Field.PHONE) {
                    EditText phoneField = (EditText) ActivationPhoneFragment.this.getCachedView(R.id.naTxtPhone);
                    Intrinsics.checkNotNullExpressionValue(phoneField, "naTxtPhone");
                    Context context = ActivationPhoneFragment.this.requireContext();
                    phoneField.setBackground(context.getDrawable(R.drawable.rounded_corners_white_error));
                    phoneField = (EditText) ActivationPhoneFragment.this.getCachedView(R.id.naTxtPhone);
                    phoneField.requestFocus();
                } else {
                    EditText phoneField = (EditText) ActivationPhoneFragment.this.getCachedView(R.id.naTxtPhone);
                    Intrinsics.checkNotNullExpressionValue(phoneField, "naTxtPhone");
                    Context context = ActivationPhoneFragment.this.requireContext();
                    phoneField.setBackground(context.getDrawable(R.drawable.rounded_corners_white));
                }
            }
        });
        this.getViewModel().events.observe(this.getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object it) {
                // A null content is skipped, and only ErrorDialogRequest and NavigateTo are acted
                // on here; other ResourceType values are ignored by this fragment.
                ResourceType content = (ResourceType) ((Event) it).getContent();
                if (content != null) {
                    ActivationPhoneFragment fragment = ActivationPhoneFragment.this;
                    ActivationPhoneFragment.Companion companion = ActivationPhoneFragment.Companion;
                    Objects.requireNonNull(fragment);
                    if (content instanceof ErrorDialogRequest) {
                        fragment.getDialogUtil().show(fragment.getContext(), (ErrorDialogRequest) content);
                    } else if (content instanceof NavigateTo) {
                        NavigateTo popEvent = (NavigateTo) content;
                        // With a destination id, the back stack is popped to it, and inclusive
                        // defaults to false, which keeps that destination on screen. Without an
                        // id, the fragment simply navigates up one level.
                        if (popEvent.destinationId != null) {
                            Intrinsics.checkParameterIsNotNull(fragment, "$this$findNavController");
                            NavController controller = NavHostFragment.findNavController(fragment);
                            Intrinsics.checkExpressionValueIsNotNull(controller, "NavHostFragment.findNavController(this)");
                            int destinationId = popEvent.destinationId;
                            Boolean inclusive = popEvent.inclusive;
                            controller.popBackStack(destinationId, inclusive != null ? inclusive.booleanValue() : false);
                        } else {
                            Intrinsics.checkParameterIsNotNull(fragment, "$this$findNavController");
                            NavController controller = NavHostFragment.findNavController(fragment);
                            Intrinsics.checkExpressionValueIsNotNull(controller, "NavHostFragment.findNavController(this)");
                            controller.navigateUp();
                        }
                    }
                }

            }
        });
        ((Button) this.getCachedView(R.id.btnGetStarted)).setOnClickListener(this);
    }

    @Override
    public boolean getToolbarEnabled() {
        return false;
    }

    @Override
    public boolean getBottomNavVisible() {
        return false;
    }

    /**
     * The first call creates or fetches the view model. This calls requireActivity, so it throws
     * IllegalStateException if the fragment is not attached.
     */
    public final MemberActivationViewModel getViewModel() {
        return (MemberActivationViewModel) this.viewModelDelegate.getValue();
    }

    /**
     * Only the lazy holder is built here. The factory from getModelFactory and the activity store
     * are fetched when the view model is first requested.
     */
    public ActivationPhoneFragment() {
        final class ModelFactoryProvider extends Lambda<ModelFactory> implements Function0<ModelFactory> {
            @Override
            public final ModelFactory invoke() {
                return ActivationPhoneFragment.this.getModelFactory();
            }

            public ModelFactoryProvider() {
                super(0);
            }
        }
        ModelFactoryProvider viewModelFactoryProvider = new ModelFactoryProvider();
        this.viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy((Fragment) this, Reflection.getOrCreateKotlinClass(MemberActivationViewModel.class), new ViewModelStoreSupplier((Fragment) this), viewModelFactoryProvider);
    }

    @Override
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    /**
     * The first lookup for an id searches the current view and caches the result. Before
     * onCreateView, or after the view is gone, getView() is null and the method returns null
     * without caching. An id not found in the layout caches null, which counts as a miss, so it is
     * searched again on every call.
     */
    @Override
    public View getCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    /**
     * Supplies the activity's ViewModelStore instead of the fragment's own, so the view model
     * outlives this fragment and is the same instance other fragments of the activity obtain.
     */
    public static final class ViewModelStoreSupplier extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
        public final Fragment $this_activityViewModels;

        @Override
        public final ViewModelStore invoke() {
            ComponentActivity activity = this.$this_activityViewModels.requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            ViewModelStore viewModelStore = activity.getViewModelStore();
            Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
            return viewModelStore;
        }

        public ViewModelStoreSupplier(Fragment fragment) {
            super(0);
            this.$this_activityViewModels = fragment;
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
