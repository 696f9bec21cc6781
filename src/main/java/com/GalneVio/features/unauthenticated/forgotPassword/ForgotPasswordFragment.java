/*
 * Shows a password-reset screen where the user enters an email address, checks its format on
 * submit, and either sends a reset request through the view model's repository or shows an
 * invalid-format dialog. onViewCreated registers observers on the view model's loading flag, CMS
 * page and navigation events. It then wires the submit button and pre-fills the email from the
 * navigation arguments. The view model and the arguments are created lazily by the constructor.
 * View lookups go through a per-fragment id-to-View cache that is cleared when the view is
 * destroyed.
 */
package com.GalneVio.features.unauthenticated.forgotPassword;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelProvider;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.BSIN2NSavings17749.R;

import java.util.HashMap;


import unnamed.BaseFragment;
import unnamed.CmsPage;
import unnamed.Event;
import unnamed.ForgotPasswordFragmentArgs;
import unnamed.ForgotPasswordViewModel;
import unnamed.NavigateTo;
import unnamed.ResetPasswordRequest;
import unnamed.ResourceType;
import unnamed.ErrorDialogRequest;
import kotlin.Lazy;
import androidx.navigation.NavArgsLazy;
import unnamed.LiveEvent;
import androidx.lifecycle.Observer;

/*
 * Forgot Password Fragment extends the BaseFragment
 * performs:
 * - password reset requests
 */
public final class ForgotPasswordFragment extends BaseFragment implements View.OnClickListener
{
    /**
     * Built once in the static block below; the code shown keeps no state in it.
     */
    public static final Companion Companion;
    /**
     * Built in the constructor and resolved on the first getViewModel call.
     */
    public final Lazy viewModel$delegate;
    /**
     * Maps view ids to views for _$_findCachedViewById. onDestroyView clears it so that, after the
     * view is recreated, lookups do not return views from the old hierarchy.
     */
    public HashMap _$_findViewCache;
    /**
     * Reads ForgotPasswordFragmentArgs from the fragment's argument bundle on first getValue.
     * Through the args provider, it throws IllegalStateException if the fragment has no arguments.
     */
    public final NavArgsLazy navArgsLazy;
    public View rootView;

    public void onClick(View v)
    {
        // Only the submit button is handled. If the view is gone, the cached lookup returns null
        // and no view matches.
        if(Intrinsics.areEqual(v, (Button)_$_findCachedViewById(R.id.btn_submit_forgot_password)))
        {
            ForgotPasswordViewModel viewModel = getViewModel();
            EditText lEmail = (EditText)_$_findCachedViewById(R.id.editTextEmail);
            Intrinsics.checkNotNullExpressionValue(lEmail, "editTextEmail");
            String email = lEmail.getText().toString();
            //Only a well-formed address is sent; otherwise an alert is shown
            if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                // The loading observer disables the submit button and shows the spinner before the
                // request is handed to the repository.
                viewModel.isLoading.setValue(Boolean.TRUE);
                ResetPasswordRequest request = new ResetPasswordRequest(email);
                viewModel.repository.resetPassword(request);
            } else {
                // Clearing the flag re-enables the button in case an earlier submit left it
                // disabled.
                viewModel.isLoading.setValue(Boolean.FALSE);
                LiveEvent navigationEvent = viewModel.navigationEvent;
                Integer message = R.string.alert_invalid_email_format_message;
                Integer title = R.string.alert_invalid_email_format_title;
                Integer buttonText = R.string.btn_try_again;
                ErrorDialogRequest alertParams = new ErrorDialogRequest(null, message, null, title, null, null, buttonText, null, null,
                        null, null, null, null, null, null, 32693);
                // The dialog is sent through the same navigation event stream that onViewCreated
                // observes, so the navigation observer shows it rather than this method.
                navigationEvent.setValue(new Event<>(alertParams));
            }
            // Runs for both valid and invalid input.
            hideKeyboard();
        }
    }

    /**
     * Runs updateBottomNavVisibility on every view creation. The layout is inflated with
     * attachToRoot false because the fragment's container adds the returned view.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        Intrinsics.checkNotNullParameter(inflater,"inflater");
        updateBottomNavVisibility();
        rootView = inflater.inflate(R.layout.fragment_forgot_password,container,false);
        return rootView;
    }

    public void onDestroyView() {
        super.onDestroyView();
        // Matches _$_clearFindViewByIdCache; the next view must not see views cached from this
        // one.
        HashMap findViewCache = this._$_findViewCache;
        if (findViewCache != null) {
            findViewCache.clear();
        }
    }

    /**
     * All three observers use the view lifecycle owner, so they stop with the view and a recreated
     * view registers fresh ones without stacking duplicates.
     */
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        //Observer handles loading spinner while processing request
        getViewModel().isLoading.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object value) {
                Boolean isLoading = (Boolean) value;
                Intrinsics.checkNotNullExpressionValue(isLoading, "isLoading");
                // True disables submit and shows the wheel. False re-enables submit and sets the
                // wheel to GONE, so it takes no layout space.
                if (isLoading) {
                    Button btnSubmit = (Button) _$_findCachedViewById(R.id.btn_submit_forgot_password);
                    Intrinsics.checkNotNullExpressionValue(btnSubmit, "btn_submit_forgot_password");
                    btnSubmit.setEnabled(false);
                    ProgressBar loadingWheel = (ProgressBar) _$_findCachedViewById(R.id.actLoadingWheel);
                    Intrinsics.checkNotNullExpressionValue(loadingWheel, "actLoadingWheel");
                    loadingWheel.setVisibility(View.VISIBLE);
                } else {
                    Button btnSubmit = (Button) _$_findCachedViewById(R.id.btn_submit_forgot_password);
                    Intrinsics.checkNotNullExpressionValue(btnSubmit, "btn_submit_forgot_password");
                    btnSubmit.setEnabled(true);
                    ProgressBar loadingWheel = (ProgressBar) _$_findCachedViewById(R.id.actLoadingWheel);
                    Intrinsics.checkNotNullExpressionValue(loadingWheel, "actLoadingWheel");
                    loadingWheel.setVisibility(View.GONE);
                }

            }
        });

        //Observer updates the title, subtitle, and button label with the page values
        getViewModel().cmsPage.observe(getViewLifecycleOwner(),
                new Observer() {
                    @Override
                    public void onChanged(Object value) {
                        CmsPage forgotPasswordPage = (CmsPage) value;
                        Button btnSubmit = (Button)_$_findCachedViewById(R.id.btn_submit_forgot_password);
                        Intrinsics.checkNotNullExpressionValue(btnSubmit, "btn_submit_forgot_password");
                        // The CMS page must supply MobileButtonText, MobileHeadline and the
                        // MobileMessage text area, or these calls receive whatever the page
                        // returns for a missing name.
                        btnSubmit.setText((CharSequence)forgotPasswordPage.getPagePropertyValueByName("MobileButtonText"));
                        TextView title = (TextView)_$_findCachedViewById(R.id.textViewTitle);
                        Intrinsics.checkNotNullExpressionValue(title, "textViewTitle");
                        title.setText((CharSequence)forgotPasswordPage.getPagePropertyValueByName("MobileHeadline"));
                        TextView subtitle = (TextView)_$_findCachedViewById(R.id.subtitle);
                        Intrinsics.checkNotNullExpressionValue(subtitle, "subtitle");
                        subtitle.setText((CharSequence)forgotPasswordPage.getTextAreaValueByName("MobileMessage"));
                    }
                });

        //Observer shows dialogs and handles navigation events
        LiveEvent navigationEvent = getViewModel().navigationEvent;
        navigationEvent.observe(this.getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object it) {
                // Null content is ignored, as is any type other than ErrorDialogRequest and NavigateTo.
                ResourceType resourceType = (ResourceType)((Event)it).getContent();
                // A null content is skipped.
                if (resourceType != null) {
                    ForgotPasswordFragment fragment = ForgotPasswordFragment.this;
                    ForgotPasswordFragment.Companion companion = ForgotPasswordFragment.Companion;
                    if (resourceType instanceof ErrorDialogRequest) {
                        // Dialog requests, including the invalid-email alert from onClick, are
                        // shown by the base fragment's dialog helper.
                        fragment.getDialogHelper().showDialog(fragment.getContext(), (ErrorDialogRequest) resourceType);
                    } else if (resourceType instanceof NavigateTo) {
                        // Any NavigateTo pops one entry off the back stack, whatever destination
                        // it carries.
                        NavController controller = NavHostFragment.findNavController(fragment);
                        controller.popBackStack();
                    }
                }
            }
        });

        //Button Click Listener
        Button btnSubmit = (Button)_$_findCachedViewById(R.id.btn_submit_forgot_password);
        btnSubmit.setOnClickListener(this);
        //Autopopulate from the navigation arguments
        EditText emailField = (EditText)_$_findCachedViewById(R.id.editTextEmail);
        // Reading the args here triggers the lazy load, so this throws if the fragment was created
        // without arguments.
        String email = ((ForgotPasswordFragmentArgs) navArgsLazy.getValue()).email;
        // A missing email leaves the field empty rather than passing null to setText.
        if (email == null) {
            email = "";
        }
        emailField.setText((CharSequence)email);
    }

    @Override
    public boolean getToolbarEnabled() {
        // Both hooks return false, so this screen hides the toolbar and bottom navigation.
        return false;
    }

    @Override
    public boolean getBottomNavVisible() {
        return false;
    }

    /**
     * The first call builds the view model through the factory and store providers set up in the
     * constructor. Later calls return the same instance.
     */
    public final ForgotPasswordViewModel getViewModel() {
        Lazy delegate = this.viewModel$delegate;
        return (ForgotPasswordViewModel)delegate.getValue();
    }

    /**
     * Looks the id up in the cache first and only calls findViewById on a miss.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        // A cached null looks like a miss, so an id whose view was not found is searched again on
        // each call.
        View view = (View)this._$_findViewCache.get(id);
        if (view == null) {
            View fragmentView = this.getView();
            // Before onCreateView or after the view is destroyed, this returns null and caches
            // nothing.
            if (fragmentView == null) {
                return null;
            }

            view = fragmentView.findViewById(id);
            this._$_findViewCache.put(id, view);
        }

        return view;
    }

    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }

    }

    static {
        // Runs once when the class loads.
        Companion = new Companion((DefaultConstructorMarker)null);
    }

    public ForgotPasswordFragment()
    {
        // Defers calling getViewModelFactory until the lazy view model is first resolved.
        final class ForgotPasswordFragmentViewModelFactory extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
            @Override
            public final ViewModelProvider.Factory invoke() {
                return ForgotPasswordFragment.this.getViewModelFactory();
            }

            public ForgotPasswordFragmentViewModelFactory() {
                super(0);
            }
        }
        Function0 factoryProducer$iv = new ForgotPasswordFragmentViewModelFactory();
        // The owner is this fragment, so the view model lives in the fragment's own ViewModelStore
        // and is not shared with the activity.
        Function0 ownerProducer$iv = new ForgotPasswordFragmentOwnerProvider(this);
        Lazy owner$iv = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ForgotPasswordViewModel.class),
                new ForgotPasswordFragmentStoreProvider(ownerProducer$iv), factoryProducer$iv);
        viewModel$delegate = owner$iv;
        // The args provider supplies the bundle; the lazy parses it into
        // ForgotPasswordFragmentArgs when first read.
        navArgsLazy = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(ForgotPasswordFragmentArgs.class),
                new ForgotPasswordFragmentArgsProvider(this));
    }

    public static final class Companion
    {
        public Companion(DefaultConstructorMarker $constructor_marker)
        {
        }
    }
}
