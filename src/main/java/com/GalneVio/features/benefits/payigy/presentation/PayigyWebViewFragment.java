/*
 * Shows a WebView that signs in through SSO by loading a local page whose form posts a SAML key
 * and value to the SSO address. Navigation arguments carry a JSON string that onCreate turns into
 * PayigyWebArgs. onViewCreated hands that response to a PayigyWebViewModel held in this fragment's
 * own ViewModelStore, then reacts to the model's webData, isLoading and navigationEvents LiveData.
 * onCreate must run before onViewCreated, because the latter reads the parsed dependencies. Views
 * are found through a per-view id cache that onDestroyView clears.
 */
package com.GalneVio.features.benefits.payigy.presentation;

import androidx.lifecycle.ViewModelProvider;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;

import com.BSIN2NSavings17749.R;
import com.google.gson.Gson;

import java.util.HashMap;

import unnamed.BaseFragment;
import unnamed.ErrorUtils;
import unnamed.Event;
import unnamed.PayigyDependencies;
import unnamed.PayigyFragmentArgs;
import unnamed.PayigyResponse;
import unnamed.PayigyWebArgs;
import unnamed.PayigyWebViewClient;
import unnamed.PayigyWebViewModel;
import unnamed.ResourceType;
import unnamed.ErrorDialogRequest;
import androidx.fragment.app.FragmentViewModelLazyKt;
import kotlin.Lazy;
import androidx.navigation.NavArgsLazy;
import kotlin.Unit;
import androidx.activity.OnBackPressedDispatcherKt;
import kotlin.jvm.functions.Function1;
import androidx.activity.OnBackPressedCallback;
import androidx.lifecycle.Observer;

/**
 * Displays Payigy webview (SSO - Single Sign-On)
 */
public final class PayigyWebViewFragment extends BaseFragment {

    public static final Companion Companion = new Companion(null);
    /**
     * Parsed in onCreate and null until then; onViewCreated throws if it is still null.
     */
    public PayigyWebArgs dependencies;
    /**
     * Id-to-View cache behind getCachedView, built on the first lookup and emptied in
     * onDestroyView.
     */
    public HashMap _$_findViewCache;
    /**
     * Creates the view model on the first getValue, using this fragment's ViewModelStore and the
     * factory from getViewModelFactory.
     */
    public final Lazy viewModel$delegate;
    /**
     * Reads and wraps the Bundle only on the first getValue, which throws if the fragment has no
     * arguments.
     */
    public final NavArgsLazy navArgs;

    public PayigyWebViewFragment() {
        // Asks getViewModelFactory only when the lazy needs a factory, so the factory is read when
        // the view model is first built, not during construction.
        final class ViewModelFactoryProducer extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
            @Override
            public final ViewModelProvider.Factory invoke() {
                return PayigyWebViewFragment.this.getViewModelFactory();
            }

            ViewModelFactoryProducer() {
                super(0);
            }
        }
        ViewModelFactoryProducer factoryProducer = new ViewModelFactoryProducer();
        OwnerFragmentSupplier ownerProducer = new OwnerFragmentSupplier(this);
        // Nothing is created here: the store and factory producers run only on the first
        // getViewModel call. That call must come after the fragment is attached, since the
        // fragment's own ViewModelStore is used.
        viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PayigyWebViewModel.class), new ViewModelStoreSupplier(ownerProducer), factoryProducer);
        navArgs = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(PayigyFragmentArgs.class), new FragmentArgumentsSupplier(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gson builds PayigyWebArgs from the dependencies JSON string; if it yields null, the
        // check below throws, so the field is only ever assigned a non-null value.
        Object parsed = new Gson().fromJson(((PayigyFragmentArgs) this.navArgs.getValue()).dependencies, PayigyWebArgs.class);
        Intrinsics.checkNotNullExpressionValue(parsed, "Gson().fromJson(args.dep\u2026Dependencies::class.java)");
        this.dependencies = (PayigyWebArgs) parsed;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        this.updateBottomNavVisibility();
        return inflater.inflate(R.layout.fragment_basic_webview, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache drops views of the destroyed hierarchy, so a recreated view is looked
        // up afresh instead of returning stale references.
        this.clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        ComponentActivity activity = this.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        OnBackPressedDispatcher dispatcher = activity.getOnBackPressedDispatcher();
        Intrinsics.checkNotNullExpressionValue(dispatcher, "requireActivity().onBackPressedDispatcher");
        // This steps back through the WebView's own history, but never onto the first entry, the
        // auto-submitting form (it would post again): from the page after it Back leaves the screen.
        final class BackPressedHandler extends Lambda<Unit> implements Function1<OnBackPressedCallback, Unit> {
            @Override
            public Unit invoke(OnBackPressedCallback callback) {
                Intrinsics.checkNotNullParameter(callback, "$receiver");
                if (((WebView) PayigyWebViewFragment.this.getCachedView(R.id.webView1)).canGoBackOrForward(-2)) {
                    ((WebView) PayigyWebViewFragment.this.getCachedView(R.id.webView1)).goBack();
                } else {
                    // The callback is disabled first so that the dispatcher's second dispatch
                    // skips it and reaches the next callback or the activity's default, instead of
                    // calling back here again.
                    callback.setEnabled(false);
                    dispatcher.onBackPressed();
                }
                return Unit.INSTANCE;
            }

            BackPressedHandler() {
                super(1);
            }
        }

        // Bound to the fragment's lifecycle, so this callback only gets Back presses while the
        // fragment is at least started, and it is removed when the fragment is destroyed.
        OnBackPressedDispatcherKt.addCallback(dispatcher, this, true, new BackPressedHandler());
        PayigyWebViewModel viewModel = this.getViewModel();
        PayigyWebArgs args = this.dependencies;
        if (args == null) {
            // lateinit check: reaching this without onCreate having parsed the arguments throws
            // UninitializedPropertyAccessException.
            Intrinsics.throwUninitializedPropertyAccessException("dependencies");
            throw null;
        }
        PayigyResponse response = args.response;
        PayigyDependencies viewModelDependencies = new PayigyDependencies(response);
        // The dependencies and webData are set before observing. LiveData hands its latest value
        // to a new observer once the view lifecycle is started, so the page is still built.
        viewModel.dependencies = viewModelDependencies;
        viewModel.webData.setValue(viewModelDependencies.response);
        this.getViewModel().webData.observe(this.getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object t) {
                PayigyResponse it = (PayigyResponse) t;
                PayigyWebViewFragment fragment = PayigyWebViewFragment.this;
                Intrinsics.checkNotNullExpressionValue(it, "it");
                try {
                    WebView webView = (WebView) fragment.getCachedView(R.id.webView1);
                    // The client is set before the page loads, so it receives the form post and
                    // the pages that follow.
                    webView.setWebViewClient(new PayigyWebViewClient(fragment));
                    WebSettings settings = webView.getSettings();
                    // JavaScript is needed for the body's onload handler to submit the form. Cache
                    // mode 2 is LOAD_NO_CACHE, so every resource comes from the network, and DOM
                    // storage lets the loaded pages use localStorage.
                    settings.setJavaScriptEnabled(true);
                    settings.setCacheMode(2);
                    settings.setDomStorageEnabled(true);
                    // Page that auto-submits the SSO form on load while showing a spinner
                    String html = "<!DOCTYPE html>\n<html>\n<head>\n<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">\n<style>\nbody {text-align: center;display: flex;align-items: center;justify-content: center}\n.loader {\n  border: 8px solid #f3f3f3;\n  border-radius: 50%;\n  border-top: 8px solid #000000;\n  width: 60px;\n  height: 60px;\n  margin-top: 200px;\n  -webkit-animation: spin 2s linear infinite; /* Safari */\n  animation: spin 2s linear infinite;\n}\n\n/* Safari */\n@-webkit-keyframes spin {\n  0% { -webkit-transform: rotate(0deg); }\n  100% { -webkit-transform: rotate(360deg); }\n}\n\n@keyframes spin {\n  0% { transform: rotate(0deg); }\n  100% { transform: rotate(360deg); }\n}\n</style>\n</head>\n<body onload='document.frm1.submit()'><form action=\""
                            + escapeAttribute(it.getSsoUri()) + "\" method='post' name='frm1'>  <input type='hidden' name=\""
                            + escapeAttribute(it.getSamlKey()) + "\" value=\"" + escapeAttribute(it.getSamlValue())
                            + "\"><br></form>\t<div class=\"loader\"></div>\n</body>\n</html>\n";
                    ((WebView) fragment.getCachedView(R.id.webView1))
                            .loadDataWithBaseURL(it.getSsoUri(), html, "text/html", "UTF-8", null);
                } catch (Throwable e) {
                    // Any Throwable from setting up or loading the page is shown through the
                    // dialog utility instead of propagating out of the observer.
                    ErrorUtils.showError(fragment.getDialogUtil(), fragment.getContext(), e);
                }
            }
        });
        this.getViewModel().isLoading.observe(this.getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object t) {
                Boolean it = (Boolean) t;
                View loadingView = PayigyWebViewFragment.this.getCachedView(R.id.include_loading_data);
                Intrinsics.checkNotNullExpressionValue(loadingView, "include_loading_data");
                Intrinsics.checkNotNullExpressionValue(it, "it");
                // 8 is View.GONE and 0 is View.VISIBLE; the loading view and the WebView always
                // get opposite values, so exactly one of them is shown.
                loadingView.setVisibility(it.booleanValue() ? 8 : 0);
                WebView webView = (WebView) PayigyWebViewFragment.this.getCachedView(R.id.webView1);
                Intrinsics.checkNotNullExpressionValue(webView, "webView1");
                webView.setVisibility(!it.booleanValue() ? 8 : 0);
            }
        });
        this.getViewModel().navigationEvents.observe(this.getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object t) {
                // A null result means there is nothing to act on. Only ErrorDialogRequest is handled
                // here, and other actions are dropped.
                ResourceType action = (ResourceType) ((Event) t).getContentIfNotHandled();
                if (action != null) {
                    PayigyWebViewFragment fragment = PayigyWebViewFragment.this;
                    if (action instanceof ErrorDialogRequest) {
                        fragment.getDialogUtil().showDialog(fragment.getContext(), (ErrorDialogRequest) action);
                    }
                }
            }
        });
    }

    /**
     * Escapes a value for use inside a double-quoted HTML attribute.
     */
    private static String escapeAttribute(Object value) {
        // String.valueOf turns null into the text "null". htmlEncode replaces characters such as "
        // and &, so a"b&c becomes a&quot;b&amp;c and cannot end the attribute early.
        return TextUtils.htmlEncode(String.valueOf(value));
    }

    /**
     * Triggers view model creation on the first call; see the constructor for when that is
     * allowed.
     */
    public final PayigyWebViewModel getViewModel() {
        return (PayigyWebViewModel) this.viewModel$delegate.getValue();
    }

    @Override
    public void clearViewCache() {
        // There is nothing to clear if no lookup has created the map yet.
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }

    }

    @Override
    public View getCachedView(int id) {
        // The map is created lazily, so a fragment whose views are never looked up allocates none.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap<>();
        }

        // Lookups use the boxed id. A stored null (id not found) counts as a miss and is searched
        // again on the next call.
        View cached = (View) this._$_findViewCache.get(id);
        if (cached == null) {
            View root = this.getView();
            // Before onCreateView or after onDestroyView there is no root, so null is returned and
            // nothing is cached.
            if (root == null) {
                return null;
            }

            cached = root.findViewById(id);
            this._$_findViewCache.put(id, cached);
        }

        return cached;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
