/*
 * Shows a web page whose URL arrives as JSON in the navigation arguments. onCreate parses that
 * JSON into dependencies. onViewCreated registers a Back handler that steps through the page
 * history first, then hands the URL to the view model. It observes three values: the URL, which
 * configures the web view and loads the page; a loading flag, which swaps the loading view and the
 * web view; and events, of which only error dialog requests are shown. Views are read through a
 * per-id cache that is emptied when the view is destroyed.
 */
package com.GalneVio.features.menu.features.webview.presentation;

import androidx.lifecycle.ViewModelProvider;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Objects;

import unnamed.BaseFragment;
import unnamed.BrandedViewHelper;
import unnamed.Event;
import unnamed.ErrorDialogRequest;
import unnamed.ResourceType;
import unnamed.ToStringHelper;
import unnamed.WebViewClientImpl;
import unnamed.WebViewDependencies;
import unnamed.WebViewFragmentArgs;
import unnamed.WebViewRequest;
import unnamed.WebViewViewModel;
import androidx.fragment.app.FragmentViewModelLazyKt;
import kotlin.Lazy;
import androidx.navigation.NavArgsLazy;
import kotlin.Unit;
import androidx.activity.OnBackPressedDispatcherKt;
import kotlin.jvm.functions.Function1;
import androidx.activity.OnBackPressedCallback;
import androidx.lifecycle.Observer;

public final class WebViewFragment extends BaseFragment {
    public static final Companion Companion = new Companion(null);
    /**
     * Maps view ids to views already looked up. It is created on the first getCachedView call and
     * emptied when the view is destroyed.
     */
    public HashMap viewCache;
    public final Lazy viewModel;
    /**
     * Filled only in onCreate; onViewCreated throws an uninitialized-property error if it is still
     * null.
     */
    public WebViewDependencies dependencies;
    public final NavArgsLazy navArgs;

    public WebViewFragment() {
        final class ModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
            @Override
            public final ViewModelProvider.Factory invoke() {
                return WebViewFragment.this.getModelFactory();
            }
            public ModelFactoryProvider() {
                super(0);
            }
        }
        ModelFactoryProvider modelFactoryProvider = new ModelFactoryProvider();
        OwnerFragmentProvider ownerFragmentProvider = new OwnerFragmentProvider(this);
        // The view model is scoped to this fragment's own store through OwnerFragmentProvider. Its
        // factory is fetched only when getViewModel first creates it.
        viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(WebViewViewModel.class), new ViewModelStoreProvider(ownerFragmentProvider), modelFactoryProvider);
        // The arguments bundle is read through NavArgsProvider on the first getValue, which throws
        // if the fragment has no arguments.
        navArgs = new NavArgsLazy<WebViewFragmentArgs>(Reflection.getOrCreateKotlinClass(WebViewFragmentArgs.class), new NavArgsProvider(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dependencies JSON from the arguments is parsed here. The check below throws if Gson
        // yields null.
        Object parsed = new Gson().fromJson(((WebViewFragmentArgs)(this.navArgs.getValue())).dependencies, WebViewDependencies.class);
        Intrinsics.checkNotNullExpressionValue(parsed, "Gson().fromJson(args.dep\u2026Dependencies::class.java)");
        this.dependencies = (WebViewDependencies)parsed;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        updateBottomNavVisibility();
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(com.BSIN2NSavings17749.R.layout.fragment_basic_webview, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops views of the destroyed hierarchy so they are not returned once a new view is
        // created.
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // requireActivity throws if the fragment is not attached. The dispatcher collects Back
        // presses for the whole activity.
        ComponentActivity activity = this.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        OnBackPressedDispatcher dispatcher1 = activity.getOnBackPressedDispatcher();
        Intrinsics.checkNotNullExpressionValue(dispatcher1, "requireActivity().onBackPressedDispatcher");
        // Goes back one page when the web view has history, and otherwise leaves the screen as Back
        // does. The web view must exist: with no root view the lookup returns null and canGoBack throws.
        final class BackHandler extends Lambda<Unit> implements Function1<OnBackPressedCallback, Unit> {

            @Override
            public final Unit invoke(OnBackPressedCallback callback) {
                Intrinsics.checkNotNullParameter(callback, "$receiver");
                View it = WebViewFragment.this.getCachedView(com.BSIN2NSavings17749.R.id.webView1);
                WebView webView1;
                if (((WebView)it).canGoBack()) {
                    webView1 = (WebView)WebViewFragment.this.getCachedView(com.BSIN2NSavings17749.R.id.webView1);
                    webView1.goBack();
                } else {
                    // The callback is disabled first. Otherwise onBackPressed would hand the press
                    // straight back to this same callback instead of leaving the screen.
                    callback.setEnabled(false);
                    dispatcher1.onBackPressed();
                }
                return Unit.INSTANCE;
            }
            public BackHandler() {
                super(1);
            }
        }
        // This fragment is the lifecycle owner, so the callback gets presses only while the
        // fragment is started and is removed when it is destroyed. It starts enabled.
        OnBackPressedDispatcherKt.addCallback(dispatcher1, this, true, new BackHandler());
        WebViewViewModel webViewViewModel = this.getViewModel();
        WebViewDependencies currentDependencies = this.dependencies;
        if(currentDependencies == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dependencies");
            throw null;
        }

        String el = currentDependencies.url;
        WebViewRequest dep = new WebViewRequest(el);

        /* Load initial data */
        Objects.requireNonNull(webViewViewModel);
        Intrinsics.checkNotNullParameter(dep, "dep");
        // The request is kept on the view model and its URL published. The URL observer registered
        // next is what loads the page.
        webViewViewModel.request = dep;
        webViewViewModel.url.setValue(dep.url);
        // Each URL value reinstalls the client and settings, then loads the page. A failure such
        // as a null web view is caught and shown through the dialog util.
        getViewModel().url.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object value) {
                String url = (String)value;
                WebViewFragment fragment = WebViewFragment.this;
                // A null URL value throws here, before the try block.
                Intrinsics.checkNotNullExpressionValue(url, "it");
                try {
                    /* Apply fetched data */
                    WebView webView = (WebView)fragment.getCachedView(com.BSIN2NSavings17749.R.id.webView1);
                    webView.setWebViewClient(new WebViewClientImpl(fragment));
                    WebSettings settings = webView.getSettings();
                    // JavaScript, windows opened by script and DOM storage are switched on for the
                    // loaded page, and the cache mode is set on the same settings object.
                    settings.setJavaScriptEnabled(true);
                    settings.setJavaScriptCanOpenWindowsAutomatically(true);
                    settings.setCacheMode(2);
                    settings.setDomStorageEnabled(true);
                    ((WebView)fragment.getCachedView(com.BSIN2NSavings17749.R.id.webView1)).loadUrl(url);
                } catch (Throwable error) {
                    ToStringHelper.showError(fragment.getDialogUtil(), fragment.getContext(), error);
                }

            }

        });
        // A true value hides the loading view and shows the web view. False does the reverse,
        // leaving the loading view VISIBLE and the web view GONE. A null value or a missing view
        // throws at the checks.
        getViewModel().loading.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object value) {
                Boolean loaded = (Boolean)value;
                View loadingView = (View)WebViewFragment.this.getCachedView(com.BSIN2NSavings17749.R.id.include_loading_data);
                Intrinsics.checkNotNullExpressionValue(loadingView, "include_loading_data");
                Intrinsics.checkNotNullExpressionValue(loaded, "it");
                loadingView.setVisibility(loaded ? View.GONE : View.VISIBLE);
                WebView webView1 = (WebView)WebViewFragment.this.getCachedView(com.BSIN2NSavings17749.R.id.webView1);
                Intrinsics.checkNotNullExpressionValue(webView1,"webView1");
                webView1.setVisibility(loaded ? View.VISIBLE : View.GONE);
            }

        });
        getViewModel().events.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object value) {
                // Events whose content is null are skipped.
                ResourceType action = (ResourceType)((Event)value).getContent();
                if (action != null) {
                    WebViewFragment fragment = WebViewFragment.this;
                    // Only ErrorDialogRequest is handled. Every other action type is ignored.
                    if (action instanceof ErrorDialogRequest) {
                        fragment.getDialogUtil().show(fragment.getContext(), (ErrorDialogRequest)action);
                    }
                }
            }
        });
        // Only the logo is set up here; the banner area is left as the layout has it.
        BrandedViewHelper adjuster = this.getUiUtil();
        ImageView bzLogo = (ImageView)this.getCachedView(com.BSIN2NSavings17749.R.id.bzLogo);
        Intrinsics.checkNotNullExpressionValue(bzLogo, "bzLogo");
        adjuster.loadBankLogo(bzLogo);
    }

    /**
     * The first call creates or fetches the view model from this fragment's store; later calls
     * return that same instance.
     */
    public final WebViewViewModel getViewModel() {
        return (WebViewViewModel)this.viewModel.getValue();
    }
    @Override
    public void clearViewCache() {
        HashMap cache = this.viewCache;

        if (cache != null) {
            cache.clear();
        }

    }

    // Looks views up by id once and keeps them until the cache is cleared
    @Override
    public View getCachedView(int viewId) {
        // The map is created lazily on the first lookup.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        HashMap cache = this.viewCache;
        View value = (View)cache.get(viewId);
        // On a miss with no root view, nothing is stored and null is returned. A null result from
        // findViewById is stored but reads back as a miss, so that id is searched again on the
        // next call.
        if (value == null) {
            View found;
            View root = getView();
            if (root == null) {
                found = null;
            } else {
                found = root.findViewById(viewId);
                cache.put(viewId, found);
            }

            value = found;
        }

        return value;
    }
    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {

        }

    }
}
