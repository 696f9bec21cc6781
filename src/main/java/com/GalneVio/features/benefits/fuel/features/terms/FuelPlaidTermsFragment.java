/*
 * Shows the Plaid terms page from CMS text in a WebView and sends the user's acceptance.
 * onViewCreated wires three view-model observers, then either builds the HTML or posts an error
 * event when the CMS text is empty. Tapping Accept logs a Crashlytics breadcrumb, shows the
 * spinner and calls acceptPlaidTerms. When contentState carries a PlaidErrorResource with code
 * 1140, the fragment starts PlaidActivity and sets returningFromPlaid, and the next onStart pops
 * it off the back stack. Views come from an id cache that onDestroyView empties.
 */
package com.GalneVio.features.benefits.fuel.features.terms;

import androidx.fragment.app.FragmentViewModelLazyKt;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.BSIN2NSavings17749.R;
import com.GalneVio.features.benefits.fuel.features.plaid.PlaidActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.HashMap;

import unnamed.BaseFragment;
import unnamed.BrandedViewHelper;
import unnamed.ErrorDialogRequest;
import unnamed.DialogData;
import unnamed.Event;
import unnamed.FuelDataService;
import kotlin.Lazy;
import unnamed.ModelFactory;
import androidx.lifecycle.Observer;
import unnamed.PlaidErrorResource;
import unnamed.PlaidTermsViewModel;
import unnamed.ResourceType;
import unnamed.ToStringHelper;
import unnamed.FuelDataService.Companion.CmsPage;

public final class FuelPlaidTermsFragment extends BaseFragment implements View.OnClickListener {
      /**
       * Built lazily from this fragment's ViewModelStore and the base fragment's factory on the
       * first getViewModel call.
       */
      public final Lazy viewModel$delegate;
      public HashMap viewCache;
      /**
       * Set just before PlaidActivity is launched; onStart clears it before popping, so the pop
       * happens once per launch.
       */
      public boolean returningFromPlaid;
      public View rootView;
      public static final int DEFAULT_STATE = 0;

      public final PlaidTermsViewModel getViewModel() {
            return (PlaidTermsViewModel)viewModel$delegate.getValue();
        }

      @Override
      public void clearViewCache() {
            if(viewCache!=null)
                viewCache.clear();
        }

      @Override
      public View getCachedView(int i) {
          // Lazily built id-to-view cache: a miss searches getView() and stores the result, and
          // null is returned while there is no view.
          if (viewCache == null) {
            viewCache = new HashMap();
          }
            View view = (View)viewCache.get(i);
            if (view == null) {
                view = getView();
                if (view == null) {
                    return null;
                }
                view = view.findViewById(i);
                viewCache.put(i,view);
              }

            return view;
        }

    public FuelPlaidTermsFragment() {
        // Supplies the view model factory from the base fragment
        final class FactoryProducer extends Lambda<ModelFactory> implements Function0<ModelFactory> {
            @Override
            public final ModelFactory invoke() {
                return FuelPlaidTermsFragment.this.getViewModelFactory();
            }

            public FactoryProducer() {
                super(0);
            }
        }
        viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PlaidTermsViewModel.class), new ViewModelStoreProvider(new FragmentProvider(this)), new FactoryProducer());
    }

    @Override
    public void onClick( View v) {
        // Resource ids are not constants in this build, so the id is compared with if.
        if (v.getId() == R.id.buttonAccept) {
                ToStringHelper.checkParametersNotNull("Plaid Terms", "category",  "User Clicked", "action", "Button Accept", "label", "",  "value");
                // The pattern joins the four values into "Plaid Terms | User Clicked | Button
                // Accept | ", which is written to the Crashlytics log as a breadcrumb.
                String message = ToStringHelper.format(new Object[]{"Plaid Terms", "User Clicked", "Button Accept",  ""}, 4, "%s | %s | %s | %s", "java.lang.String.format(format, *args)");
                FirebaseCrashlytics.getInstance().log(message);
                PlaidTermsViewModel viewModel = getViewModel();
                // The spinner state makes the uiState observer hide the scroll view and the Accept
                // button while the request is under way.
                viewModel.uiState.setValue(PlaidTermsViewModel.PlaidTermsCompanion.LoadState.SHOW_LOADING);
                viewModel.dataService.acceptPlaidTerms();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        updateBottomNavVisibility();
        // attachToRoot is false because the fragment manager attaches the returned view.
        View view = inflater.inflate(R.layout.fragment_fuel_plaid_terms, container, false);
        this.rootView = view;
        return view;
        }

      @Override
      public boolean getBottomNavVisible() {
        // Returns false for this screen, while the redemption fragment keeps the base class value.
        return false;
        }

      @Override
      public void onDestroyView() {
        super.onDestroyView();
        // Drops views of the destroyed hierarchy so the next view is searched afresh.
        clearViewCache();
        }

      @Override
      public void onStart() {
        super.onStart();
        // Runs when the fragment is visible again after PlaidActivity; the flag is cleared first,
        // then the back stack is popped so the terms screen is left.
        if (this.returningFromPlaid) {
            this.returningFromPlaid = false;
            NavController controller = NavHostFragment.findNavController(this);
            controller.popBackStack();
          }
        }

      @Override
      public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getViewModel().htmlState.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
              String html = (String) o;
              ((WebView)getCachedView(R.id.webViewTerms)).loadDataWithBaseURL("",
                      html, "text/html; charset=utf-8", "utf-8", (String)null);
                }
            });
        getViewModel().uiState.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object t) {
                PlaidTermsViewModel.PlaidTermsCompanion.LoadState viewToShowInt = (PlaidTermsViewModel.PlaidTermsCompanion.LoadState) t;
                // Ordinal 0 shows only the spinner and 1 shows the scroll view with the Accept
                // button; any other ordinal leaves all three gone. GONE also removes them from
                // layout.
                int viewToShow = viewToShowInt.ordinal();
                ScrollView scrollView = (ScrollView)getCachedView(R.id.scrollview);
                scrollView.setVisibility(View.GONE);
                Button acceptButton = (Button)getCachedView(R.id.buttonAccept);
                acceptButton.setVisibility(View.GONE);
                View spinner = getCachedView(R.id.loading_spinner);
                spinner.setVisibility(View.GONE);
                switch(viewToShow) {
                    case 0:
                        spinner = getCachedView(R.id.loading_spinner);
                        spinner.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        scrollView = (ScrollView)getCachedView(R.id.scrollview);
                        scrollView.setVisibility(View.VISIBLE);
                        acceptButton = (Button)getCachedView(R.id.buttonAccept);
                        acceptButton.setVisibility(View.VISIBLE);
                  }

                }
            });
        getViewModel().contentState.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object t) {
                // A DialogData shows an error dialog and a PlaidErrorResource with code 1140
                // starts PlaidActivity; other types and codes are ignored.
                ResourceType resourceType = (ResourceType) ((Event) t).getContentIfNotHandled();
                if (resourceType != null) {
                    if (resourceType instanceof DialogData) {
                        getDialogUtil().showErrorDialog(getContext(), (DialogData)resourceType);
                    } else if (resourceType instanceof PlaidErrorResource &&  ((PlaidErrorResource )resourceType).code== 1140) {
                        // Set before startActivity so that onStart, when this fragment returns to
                        // the screen, sees it and pops the back stack.
                        returningFromPlaid = true;
                        startActivity(new Intent(getContext(), PlaidActivity.class));
                    }
                }
                }
            });
        PlaidTermsViewModel viewModel = getViewModel();
        String pageName = CmsPage.CMS_PAGE_PLAID_TERMS.getPageName();
        // The CMS text is read again each time the view is created.
        String cmsText = viewModel.dataService.getCmsTextForPage(pageName);
        if (TextUtils.isEmpty(cmsText)) {
            // TextUtils.isEmpty is true for null as well as zero-length text; either case posts an
            // ErrorDialogRequest event to contentState instead of showing the page.
            viewModel.contentState.setValue(new Event(new ErrorDialogRequest()));
        } else {
            // Wraps the CMS text with a viewport meta tag at initial scale 1.0 and a style giving
            // links a blue colour with no underline.
            String html = ToStringHelper.concat("<html><body><head><meta name=\"viewport\" content=\"initial-scale=1.0\" /><style type=\"text/css\" > a:link { color:#0000FF ; text-decoration: none; }</style></head>",
                cmsText,
                    "</body></html>");
            // Set after the observers are registered; LiveData keeps the latest value, so they
            // receive it once the view lifecycle is started.
            viewModel.htmlState.setValue(html);
            viewModel.uiState.setValue(PlaidTermsViewModel.PlaidTermsCompanion.LoadState.SHOW_MAIN_CONTENT);
        }

            Button acceptButton = (Button)getCachedView(R.id.buttonAccept);
            // The fragment itself is the listener; onClick acts only on the Accept button id.
            acceptButton.setOnClickListener(this);
            ImageView logoView = (ImageView)getCachedView(R.id.bzLogo);
            BrandedViewHelper uiUtil = getUiUtil();
          uiUtil.loadBankLogo(logoView);
        }

    }
