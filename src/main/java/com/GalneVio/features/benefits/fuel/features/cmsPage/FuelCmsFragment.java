/*
 * Shows a page of CMS text in a WebView, with a loading panel and a try-again panel around it.
 * onCreate turns the JSON string in the navigation arguments into CmsDependencies, and
 * onViewCreated and onStart then read it, so onCreate must run first. onViewCreated attaches
 * observers for the view model's text, view state and error event, then sets the header images.
 * onStart asks the view model's CMS provider for the page text and pushes either the main-content
 * state plus the text, or the error state plus a dialog event. View lookups go through an id-keyed
 * cache that is emptied when the view is destroyed.
 */
package com.GalneVio.features.benefits.fuel.features.cmsPage;

import androidx.fragment.app.FragmentViewModelLazyKt;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.BSIN2NSavings17749.R;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Objects;

import kotlin.Lazy;
import androidx.navigation.NavArgsLazy;
import unnamed.ModelFactory;
import unnamed.ActivityHelper;
import unnamed.ResourceType;
import unnamed.Event;
import unnamed.BaseFragment;

import unnamed.ErrorDialogRequest;
import androidx.lifecycle.Observer;
import unnamed.CmsNavArgs;
import unnamed.CmsDependencies;
import unnamed.CmsViewModel;

public final class FuelCmsFragment extends BaseFragment {
    public static final int DEFAULT_ID;
    public CmsDependencies dependencies;
    /**
     * Maps layout ids to views found in the current root view; it is created on the first lookup
     * and cleared when the view goes away, because entries would otherwise point into a discarded
     * view hierarchy.
     */
    public HashMap viewCache;
    /**
     * Resolved on the first getViewModel call: the view model lives in this fragment's own
     * ViewModelStore (FragmentProvider feeding ViewModelStoreProvider) and is built by the factory
     * from getViewModelFactory.
     */
    public final Lazy viewModel;
    /**
     * Reads CmsNavArgs from the fragment's arguments Bundle on first access; NavArgsProvider
     * throws if the fragment has no arguments.
     */
    public final NavArgsLazy navArgs;

    static {
        DEFAULT_ID = 0;
    }

    public FuelCmsFragment() {
        // Defers getViewModelFactory until the view model is first requested, so nothing is asked
        // of the base class while this constructor runs.
        final class FactoryProducer extends Lambda<ModelFactory> implements Function0<ModelFactory> {
            @Override
            public final ModelFactory invoke() {
                return FuelCmsFragment.this.getViewModelFactory();
            }

            public FactoryProducer() {
                super(0);
            }
        }
        FactoryProducer factoryProducer = new FactoryProducer();
        FragmentProvider fragmentProvider = new FragmentProvider(this);
        viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(CmsViewModel.class),
                new ViewModelStoreProvider(fragmentProvider), factoryProducer);
        navArgs = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(CmsNavArgs.class), new NavArgsProvider(this));
    }

    /**
     * First hides all three panels, then fades in one panel by ordinal: 0 is the loading panel, 1
     * the WebView and 2 the try-again panel. Any other ordinal leaves all three hidden.
     */
    public final void showState(CmsViewModel.Views.ViewState viewState) {
        // The hiding steps skip missing views, so a call made before the view exists does nothing
        // here; the fade-in steps below throw a NullPointerException instead if their view is
        // missing.
        View view = getCachedView(R.id.include_loading_data);
        if (view != null) {
            view.setVisibility(View.INVISIBLE);
        }
        View view1 = getCachedView(R.id.include_try_again_later);
        if (view1 != null) {
            view1.setVisibility(View.INVISIBLE);
        }
        WebView view2 = (WebView) getCachedView(R.id.webView1);
        if (view2 != null) {
            view2.setVisibility(View.INVISIBLE);
        }
        int ordinal = viewState.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal == 2) {
                    View view3 = getCachedView(R.id.include_try_again_later);
                    Intrinsics.checkNotNullExpressionValue(view3, "include_try_again_later");
                    ActivityHelper.fadeIn(view3, 0L, 1);
                }
            } else {
                WebView view3 = (WebView) getCachedView(R.id.webView1);
                Intrinsics.checkNotNullExpressionValue(view3, "webView1");
                ActivityHelper.fadeIn(view3, 0L, 1);
            }
        } else {
            View view3 = getCachedView(R.id.include_loading_data);
            Intrinsics.checkNotNullExpressionValue(view3, "include_loading_data");
            ActivityHelper.fadeIn(view3, 0L, 1);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Gson gson = new Gson();
        // Reading navArgs.getValue() makes NavArgsLazy pull the Bundle; its json string is then
        // parsed by Gson into CmsDependencies.
        Object fromJson = gson.fromJson(((CmsNavArgs) this.navArgs.getValue()).json, CmsDependencies.class);
        // Gson returns null for null or empty JSON input, and this check turns that case into an
        // exception before the field is set.
        Intrinsics.checkNotNullExpressionValue(fromJson, "Gson().fromJson<FuelCmsF…Dependencies::class.java)");
        this.dependencies = (CmsDependencies) fromJson;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        this.prepareView();
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment manager attaches the returned view itself;
        // this view later becomes getView(), which getCachedView searches.
        View rootView = inflater.inflate(R.layout.fragment_benefits_webview, container, false);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap cache = viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The loading panel is shown on every start, before the provider is queried, so an earlier
        // state is not left on screen while the text is looked up.
        this.showState(CmsViewModel.Views.ViewState.SHOW_LOADING);
        CmsViewModel cmsViewModel = this.getViewModel();
        CmsDependencies currentDependencies = this.dependencies;
        // The field is null only if onCreate has not set it; the Kotlin helper throws
        // UninitializedPropertyAccessException, so the following throw null is never reached.
        if (currentDependencies == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dependencies");
            throw null;
        }

        String pageName = currentDependencies.page.getPageName();
        Objects.requireNonNull(cmsViewModel);
        Intrinsics.checkNotNullParameter(pageName, "pageName");
        String cmsTextForPage = cmsViewModel.cmsProvider.getCmsTextForPage(pageName);
        // TextUtils.isEmpty treats null and "" alike, so a page with no stored text takes the
        // error branch. In that case the error state and an ErrorDialogRequest event are pushed
        // instead of text.
        if (!TextUtils.isEmpty(cmsTextForPage)) {
            // Both LiveData values are set with setValue, so this method must run on the main
            // thread.
            cmsViewModel.viewState.setValue(CmsViewModel.Views.ViewState.SHOW_MAIN_CONTENT);
            cmsViewModel.cmsText.setValue(cmsTextForPage);
        } else {
            cmsViewModel.viewState.setValue(CmsViewModel.Views.ViewState.SHOW_ERROR);
            cmsViewModel.error.setValue(new Event<>(new ErrorDialogRequest()));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Each observer is tied to the view lifecycle, so it is dropped with the view and a
        // recreated view registers fresh observers without duplicates.
        this.getViewModel().cmsText.observe(this.getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object cms) {
                String cmsText = (String) cms;
                WebView webView = (WebView) FuelCmsFragment.this.getCachedView(R.id.webView1);
                // A null base URL and a null history URL load the HTML string directly as
                // text/html in UTF-8. The WebView is used without a null check, which relies on
                // the view being present while its lifecycle owner is active.
                webView.loadDataWithBaseURL((String) null, cmsText, "text/html", "UTF-8", (String) null);
            }
        });
        this.getViewModel().viewState.observe(this.getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object viewToShow) {
                CmsViewModel.Views.ViewState viewToShowInt = (CmsViewModel.Views.ViewState) viewToShow;
                FuelCmsFragment fragment = FuelCmsFragment.this;
                Intrinsics.checkNotNullExpressionValue(viewToShowInt, "viewToShowInt");
                int defaultId = FuelCmsFragment.DEFAULT_ID;
                fragment.showState(viewToShowInt);
            }
        });
        this.getViewModel().error.observe(this.getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object event) {
                // A null result is skipped. Only ErrorDialogRequest opens a dialog, and other
                // resource types are ignored.
                ResourceType resource = (ResourceType) ((Event) event).getContentIfNotHandled();
                if (resource != null) {
                    FuelCmsFragment fragment = FuelCmsFragment.this;
                    int defaultId = FuelCmsFragment.DEFAULT_ID;
                    Objects.requireNonNull(fragment);
                    if (resource instanceof ErrorDialogRequest) {
                        fragment.getDialogUtil().showDialog(fragment.getContext(), (ErrorDialogRequest) resource);
                    }
                }

            }
        });
        ((ImageView) this.getCachedView(R.id.imageViewCircleTop)).setColorFilter(this.getUiUtil().bankColor());
        ImageView iconTop = (ImageView) this.getCachedView(R.id.imageViewIconTop);
        CmsDependencies currentDependencies = this.dependencies;
        if (currentDependencies == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dependencies");
            throw null;
        }

        iconTop.setImageResource(currentDependencies.iconTop);
        ImageView banner = (ImageView) this.getCachedView(R.id.imageViewBanner);
        CmsDependencies bannerDependencies = this.dependencies;
        if (bannerDependencies == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dependencies");
            throw null;
        }

        banner.setImageResource(bannerDependencies.banner);
    }

    /**
     * The first call creates the view model, or fetches it from the store; later calls return the
     * same instance.
     */
    public final CmsViewModel getViewModel() {
        Lazy lazy = this.viewModel;
        return (CmsViewModel) lazy.getValue();
    }

    @Override
    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * On a miss, looks the id up in the root view and stores the result, so the first webView1
     * lookup calls findViewById and later lookups return the stored view. With no root view it
     * returns null and stores nothing. A view the layout lacks is stored as null, so it is
     * searched for again on the next call.
     */
    @Override
    public View getCachedView(int resource) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(resource);
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(resource);
            viewCache.put(resource, view);
        }
        return view;
    }

}
