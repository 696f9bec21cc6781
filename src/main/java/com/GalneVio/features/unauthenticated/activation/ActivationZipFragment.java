/*
 * Runs the zip-code step of member activation: it validates the entered zip and stores it on the
 * activity-scoped shared activation object. It then moves forward to the phone step by emitting a
 * NavigateDownEvent through the view model's events stream, so navigation happens in the events
 * observer, not in the click handler. That observer maps the phone destination to the
 * activation_zip_to_phone action and hands any other id to ActivityHelper.navigateToDestination.
 * Because the view model comes from the activity's ViewModelStore, the zip saved here is what
 * ActivationPhoneFragment later places in the request's address.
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

import java.util.HashMap;
import java.util.Objects;

import androidx.navigation.ActionOnlyNavDirections;
import unnamed.ActivationDirections;
import unnamed.ActivityHelper;
import unnamed.BaseFragment;
import unnamed.ErrorDialogRequest;
import unnamed.Event;
import kotlin.Lazy;
import unnamed.LiveEvent;
import unnamed.MemberActivationObj;
import unnamed.MemberActivationViewModel;
import unnamed.ModelFactory;
import unnamed.NavigateDownEvent;
import androidx.lifecycle.Observer;
import unnamed.NavigateTo;
import unnamed.ResourceType;

import unnamed.StringsKt;
import androidx.lifecycle.ViewModelStore;

public final class ActivationZipFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Assigned in onCreateView but not read for lookups; getCachedView uses getView() instead.
     */
    public View rootView;
    /**
     * Caches views by id, filled lazily by getCachedView and cleared in onDestroyView so a
     * recreated view never gets stale references.
     */
    public HashMap viewCache;
    public final Lazy viewModelDelegate;

    @Override
    public void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");

        // Only the Next button is handled, and clicks from any other view are ignored.
        if (Intrinsics.areEqual(v, (Button) this.getCachedView(R.id.naZipNext))) {
            MemberActivationViewModel viewModel = this.getViewModel();
            EditText naTxtZip = (EditText) this.getCachedView(R.id.naTxtZip);
            Intrinsics.checkNotNullExpressionValue(naTxtZip, "naTxtZip");
            // Validation checks only the length and the absence of spaces. "12345" passes, "1234 "
            // and "1234" fail, and "abcde" passes because the characters themselves are not
            // checked.
            String zipCode = naTxtZip.getText().toString();
            Objects.requireNonNull(viewModel);
            Intrinsics.checkNotNullParameter(zipCode, "zip");
            // A valid zip code has exactly 5 characters and no spaces.
            if (zipCode.length() == 5 && !StringsKt.contains(zipCode, " ", false, 2)) {
                MemberActivationObj activation = viewModel.memberActivation.getValue();
                // If the shared object is null the zip is not stored, but the navigation event
                // below is still emitted.
                if (activation != null) {
                    activation.setMemberActZipCode(zipCode);
                }
                LiveEvent events = viewModel.events;
                Integer destinationId = R.id.nav_fragment_activation_phone;
                NavigateDownEvent navigateEvent = new NavigateDownEvent(null, null, null, destinationId, null, 23);
                // Navigation is not done here. The event goes through the events stream so the
                // observer in onViewCreated performs it.
                events.setValue(new Event<>(navigateEvent));
            } else {
                LiveEvent events = viewModel.events;
                Integer messageId = R.string.invalid_zip_message;
                ErrorDialogRequest request = new ErrorDialogRequest(null, messageId, null, null, null, null, null, null, null, null, null, null, null, null,
                        null, 32765);
                events.setValue(new Event<>(request));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        this.updateBottomNavVisibility();
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container.
        View view = inflater.inflate(R.layout.fragment_activation_zip, container, false);
        Intrinsics.checkNotNullExpressionValue(view, "inflater.inflate(R.layou…on_zip, container, false)");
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
        // Clearing after the view is destroyed makes later lookups search the next view hierarchy
        // instead of returning old views.
        this.clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Refills the zip field from the shared object whenever it is emitted, so coming back to
        // this step shows the zip stored earlier. Unlike the phone step, the value is read without
        // a null check on the activation object.
        this.getViewModel().memberActivation.observe(this.getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object it) {
                MemberActivationObj activation = (MemberActivationObj) it;
                EditText naTxtZip = (EditText) ActivationZipFragment.this.getCachedView(R.id.naTxtZip);
                naTxtZip.setText(activation.getMemberActZipCode());
            }
        });
        this.getViewModel().fieldErrors.observe(this.getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object it) {
                // Only a posted ZIP field gets the error background and focus. Any other field or
                // null restores the plain background.
                if ((MemberActivationViewModel.Validation.Field) it == MemberActivationViewModel.Validation.Field.ZIP) {
                    EditText zipField = (EditText) ActivationZipFragment.this.getCachedView(R.id.naTxtZip);
                    Intrinsics.checkNotNullExpressionValue(zipField, "naTxtZip");
                    Context context = ActivationZipFragment.this.requireContext();
                    zipField.setBackground(context.getDrawable(R.drawable.rounded_corners_white_error));
                    zipField = (EditText) ActivationZipFragment.this.getCachedView(R.id.naTxtZip);
                    zipField.requestFocus();
                } else {
                    EditText zipField = (EditText) ActivationZipFragment.this.getCachedView(R.id.naTxtZip);
                    Intrinsics.checkNotNullExpressionValue(zipField, "naTxtZip");
                    Context context = ActivationZipFragment.this.requireContext();
                    zipField.setBackground(context.getDrawable(R.drawable.rounded_corners_white));
                }
            }
        });
        this.getViewModel().events.observe(this.getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object it) {
                // Null content is skipped. ErrorDialogRequest shows a dialog, and NavigateTo pops
                // back or navigates up. NavigateDownEvent moves forward, and any other type is
                // ignored.
                ResourceType content = (ResourceType) ((Event) it).getContent();
                if (content != null) {
                    ActivationZipFragment fragment = ActivationZipFragment.this;
                    int defaultValue = ActivationZipFragment.defaultValue;
                    Objects.requireNonNull(fragment);
                    if (content instanceof ErrorDialogRequest) {
                        fragment.getDialogUtil().show(fragment.getContext(), (ErrorDialogRequest) content);
                    } else if (content instanceof NavigateTo) {
                        NavigateTo popEvent = (NavigateTo) content;
                        // A set destination pops the back stack to it, with inclusive defaulting
                        // to false; a null destination navigates up one level.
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
                    } else if (content instanceof NavigateDownEvent) {
                        // A NavigateDownEvent with a null destination id does nothing.
                        Integer destinationId = ((NavigateDownEvent) content).navDestinationId;
                        if (destinationId != null) {
                            ActionOnlyNavDirections directions;
                            // Only the phone destination maps to a named action,
                            // activation_zip_to_phone. For example, the Next button's event
                            // carries nav_fragment_activation_phone and takes this path. Any other
                            // id goes to navigateToDestination with the raw id instead.
                            if (destinationId.intValue() == R.id.nav_fragment_activation_phone) {
                                Objects.requireNonNull(ActivationDirections.Companion);
                                directions = new ActionOnlyNavDirections(R.id.activation_zip_to_phone);
                            } else {
                                directions = null;
                            }
                            if (directions != null) {
                                Intrinsics.checkParameterIsNotNull(fragment, "$this$findNavController");
                                NavController controller = NavHostFragment.findNavController(fragment);
                                Intrinsics.checkExpressionValueIsNotNull(controller, "NavHostFragment.findNavController(this)");
                                Context context = fragment.requireContext();
                                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                                ActivityHelper.navigateTo(controller, context, directions);
                            } else {
                                Intrinsics.checkParameterIsNotNull(fragment, "$this$findNavController");
                                NavController controller = NavHostFragment.findNavController(fragment);
                                Intrinsics.checkExpressionValueIsNotNull(controller, "NavHostFragment.findNavController(this)");
                                Context context = fragment.requireContext();
                                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                                ActivityHelper.navigateToDestination(controller, context, destinationId, null, null, null, 28);
                            }
                        }
                    }
                }

            }
        });
        ((Button) this.getCachedView(R.id.naZipNext)).setOnClickListener((View.OnClickListener) this);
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
     * Creates or fetches the shared view model on first call; it needs an attached fragment
     * because the store comes from requireActivity.
     */
    public final MemberActivationViewModel getViewModel() {
        return (MemberActivationViewModel) this.viewModelDelegate.getValue();
    }

    /**
     * Builds only the lazy holder. The model factory and the activity store are requested when
     * getViewModel is first called.
     */
    public ActivationZipFragment() {
        final class ModelFactoryProvider extends Lambda<ModelFactory> implements Function0<ModelFactory> {
            @Override
            public final ModelFactory invoke() {
                return ActivationZipFragment.this.getModelFactory();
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
     * On first use this searches the current view for the id and caches the result. It returns
     * null without caching when no view exists. A null result for an id is cached but treated as a
     * miss, so that id is searched again next time.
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

    static {
        defaultValue = 0;
    }

    public static final int defaultValue;

    /**
     * Returns the activity's ViewModelStore, so the view model survives this fragment and is
     * shared with the phone step.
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
}
