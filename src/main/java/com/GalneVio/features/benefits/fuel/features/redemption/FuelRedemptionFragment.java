/*
 * Shows a fuel redemption page in a WebView, with loading and try-again panels, branded header
 * images and error dialogs. onCreate decodes a JSON dependencies object from the navigation
 * arguments. onStart asks the view model's data service for the redemption URL. onViewCreated
 * registers observers on urlState, uiState and contentState, then fills the header images. The
 * observers load the URL, switch the visible panel and show error dialogs, and every view is
 * reached through an id cache that onDestroyView empties.
 */
package com.GalneVio.features.benefits.fuel.features.redemption;

import androidx.fragment.app.FragmentViewModelLazyKt;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.BSIN2NSavings17749.R;
import com.google.gson.Gson;

import java.util.HashMap;

import unnamed.BaseFragment;
import unnamed.BrandedViewHelper;
import unnamed.ContentViewModel;
import unnamed.DialogData;
import unnamed.Event;
import kotlin.Lazy;
import unnamed.ModelFactory;
import androidx.navigation.NavArgsLazy;
import androidx.lifecycle.Observer;
import unnamed.ResourceType;
import unnamed.RedemptionDependencies;
import unnamed.RedemptionNavArgs;

public final class FuelRedemptionFragment extends BaseFragment {
    /**
     * Created on the first getViewModel call from this fragment's ViewModelStore and the base
     * fragment's factory, so the same instance survives view recreation while the fragment lives.
     */
    public final Lazy viewModel$delegate;
    /**
     * Reads the arguments Bundle only on first getValue, in onCreate; a fragment without arguments
     * fails there with IllegalStateException from ArgumentsProvider.
     */
    public final NavArgsLazy navArgs$delegate = new NavArgsLazy(Reflection.getOrCreateKotlinClass(RedemptionNavArgs.class),
            new ArgumentsProvider(this));
    /**
     * Maps view id to the view found in the current root view; emptied in onDestroyView so views
     * from an old hierarchy are not returned after recreation.
     */
    public HashMap viewCache;
    public View rootView;
    /**
     * Set in onCreate; onViewCreated reads its icon and banner resource ids, which depends on
     * onCreate running before onViewCreated in the fragment lifecycle.
     */
    public RedemptionDependencies dependencies;
    public static final int DEFAULT_STATE = 0;

    public final ContentViewModel getViewModel() {
        return (ContentViewModel)viewModel$delegate.getValue();
    }

    @Override
    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public View getCachedView(int i) {
        // The map is created on the first lookup.
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View)viewCache.get(i);
        // On a miss the id is searched in getView(). With no view yet, or after it is destroyed,
        // null is returned and nothing is cached. A null find result is stored but still reads as
        // a miss, so it is searched again next time.
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            viewCache.put(i, view);
        }
        return view;
    }

    public FuelRedemptionFragment() {
        // Supplies the view model factory from the base fragment
        final class FactoryProducer extends Lambda<ModelFactory> implements Function0<ModelFactory> {
            @Override
            public final ModelFactory invoke() {
                return FuelRedemptionFragment.this.getViewModelFactory();
            }

            public FactoryProducer() {
                super(0);
            }
        }
        // The store comes from this fragment through FragmentProvider and ViewModelStoreProvider,
        // and the factory from FactoryProducer; nothing is built until getViewModel is first
        // called.
        viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ContentViewModel.class), new ViewModelStoreProvider (new FragmentProvider (this)), new FactoryProducer());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
            Gson gson = new Gson();
            RedemptionNavArgs navArgs = (RedemptionNavArgs) navArgs$delegate.getValue();
            // Uses a new Gson per call to turn the dependenciesJson argument into a
            // RedemptionDependencies instance.
            Object fromJson = gson.fromJson(navArgs.dependenciesJson, RedemptionDependencies.class);
            this.dependencies= (RedemptionDependencies) fromJson;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        updateBottomNavVisibility();
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_benefits_webview, container, false);
        rootView= view;
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing after super drops views of the destroyed hierarchy, so getCachedView searches
        // the next one afresh.
        clearViewCache();
    }

    @Override
    public void onStart() {
        super.onStart();
        ContentViewModel viewModel = getViewModel();
        // Asks for the URL on every start, including returns from the background; the return value
        // is discarded, so the WebView loads only when urlState emits.
        viewModel.dataService.getRedemptionUrl();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observers are tied to the view lifecycle, so they stop at onDestroyView and a fresh set
        // is added for each new view without piling up.
        getViewModel().urlState.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                String url = (String) o;
                ((WebView)getCachedView(R.id.webView1)).loadUrl(url);
            }
        });
        getViewModel().uiState.observe(getViewLifecycleOwner(), new Observer(){
            @Override
            public void onChanged(Object t) {
                ContentViewModel.ContentCompanion.LoadState viewToShowInt = (ContentViewModel.ContentCompanion.LoadState) t;
                // Panels are chosen by ordinal: 0 shows the loading panel, 1 the WebView and 2 the
                // try-again panel; any other ordinal leaves all three hidden. Reordering the
                // LoadState constants changes which panel appears.
                int viewToShow = viewToShowInt.ordinal();
                // All three are hidden first so at most one is visible after each change;
                // INVISIBLE keeps their layout space.
                View stateView = getCachedView(R.id.include_loading_data);

                if (stateView != null) {
                    stateView.setVisibility(View.INVISIBLE);
                }

                stateView = getCachedView(R.id.include_try_again_later);

                if (stateView != null) {
                    stateView.setVisibility(View.INVISIBLE);
                }

                stateView = getCachedView(R.id.webView1);

                if (stateView != null) {
                  stateView.setVisibility(View.INVISIBLE);
                }

                switch(viewToShow) {
                    case 0:
                        stateView = getCachedView(R.id.include_loading_data);

                        if (stateView != null) {
                            stateView.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 1:
                        stateView = getCachedView(R.id.webView1);

                        if (stateView != null) {
                            stateView.setVisibility(View.VISIBLE);
                        }
                        break;

                    case 2:
                        stateView = getCachedView(R.id.include_try_again_later);

                        if (stateView != null) {
                            stateView.setVisibility(View.VISIBLE);
                        }
                }

            }
        });
        getViewModel().contentState.observe(getViewLifecycleOwner(), new Observer(){
            @Override
            public void onChanged(Object t) {
                // Only non-null content is acted on, and only DialogData opens a dialog; other
                // resource types are ignored.
                ResourceType resourceType = (ResourceType) ((Event) t).getContentIfNotHandled();
                if (resourceType != null) {
                    if (resourceType instanceof DialogData) {
                        getDialogUtil().showErrorDialog(getContext(), (DialogData)resourceType);
                    }

                }
            }
        });
        // Header branding: the top circle is tinted with the UI helper's bank colour, the icon and
        // banner come from the decoded dependencies, and the helper loads the logo.
        ImageView imageView = (ImageView)getCachedView(R.id.imageViewCircleTop);

        BrandedViewHelper uiUtil = getUiUtil();
        imageView.setColorFilter(uiUtil.bankColor());
        imageView = (ImageView)getCachedView(R.id.imageViewIconTop);
        RedemptionDependencies deps = dependencies;

        imageView.setImageResource( deps.iconResId);
        imageView = (ImageView)getCachedView(R.id.imageViewBanner);
        deps =  dependencies;

        imageView.setImageResource( deps.bannerResId);
        imageView = (ImageView)getCachedView(R.id.bzLogo);
        uiUtil = getUiUtil();
        uiUtil.loadBankLogo(imageView);

    }
}
