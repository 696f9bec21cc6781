/*
 * Shows a custom tile whose content arrives as JSON in the navigation arguments. onCreate parses
 * that JSON into dependencies. onViewCreated wraps the content in a request and has the view
 * model's sanitizer check it, then publishes either a validated message or an error event plus an
 * error status. Three observers then pick which of the loading, web and try-again views is
 * visible, load valid messages into the web view as HTML, and show dialogs or open links for
 * events. Views are fetched through a per-id cache that is emptied when the view is destroyed.
 */
package com.GalneVio.features.menu.features.custom.presentation;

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
import android.webkit.WebView;
import android.widget.ImageView;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Objects;

import unnamed.BaseFragment;
import unnamed.BrandedViewHelper;
import unnamed.CustomTileDependencies;
import unnamed.CustomTileRequest;
import unnamed.CustomTileViewModel;
import unnamed.CustomTileWebViewClient;
import unnamed.CustomTileWebViewFragmentArgs;
import unnamed.ErrorDialogRequest;
import unnamed.Event;
import unnamed.OpenBrowserEvent;
import unnamed.ResourceType;
import unnamed.Sanitizer;
import unnamed.ToStringHelper;
import unnamed.ValidatedMessage;
import androidx.fragment.app.FragmentViewModelLazyKt;
import kotlin.Lazy;
import androidx.navigation.NavArgsLazy;
import unnamed.LiveEvent;
import androidx.lifecycle.Observer;

public final class CustomTileWebViewFragment extends BaseFragment {
    public static final Companion Companion = new Companion(null);
    /**
     * Maps view ids to views already looked up. It is created on the first getCachedView call and
     * emptied, not dropped, when the view is destroyed.
     */
    public HashMap viewCache;
    public final Lazy viewModel;
    /**
     * Filled only in onCreate; onViewCreated throws an uninitialized-property error if it is still
     * null.
     */
    public CustomTileDependencies dependencies;
    public final NavArgsLazy navArgs;

    public CustomTileWebViewFragment() {
        final class ModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
            @Override
            public final ViewModelProvider.Factory invoke() {
                return CustomTileWebViewFragment.this.getModelFactory();
            }

            public ModelFactoryProvider() {
                super(0);
            }
        }

        // The factory is fetched from getModelFactory only when the lazy view model is first
        // created, not while the fragment is being constructed.
        ModelFactoryProvider modelFactoryProvider = new ModelFactoryProvider();
        OwnerFragmentProvider ownerFragmentProvider = new OwnerFragmentProvider(this);
        // The store comes through OwnerFragmentProvider(this), so the view model is scoped to this
        // fragment's own store. Nothing is created until getViewModel is first called.
        viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(CustomTileViewModel.class), new ViewModelStoreProvider(ownerFragmentProvider), modelFactoryProvider);
        // NavArgsLazy reads the arguments bundle through NavArgsProvider on the first getValue,
        // which throws if the fragment has no arguments.
        navArgs = new NavArgsLazy<CustomTileWebViewFragmentArgs>(Reflection.getOrCreateKotlinClass(CustomTileWebViewFragmentArgs.class), new NavArgsProvider(this));
    }

    /**
     * Hides all three content views first, so at most one is visible afterwards. Missing views are
     * skipped, so with no view hierarchy the call changes nothing.
     */
    public static final void applyLoadState(CustomTileWebViewFragment fragment, CustomTileViewModel.Status.LoadState state) {
        View cachedView = (View) fragment.getCachedView(com.BSIN2NSavings17749.R.id.include_loading_data);

        if (cachedView != null) {
            cachedView.setVisibility(View.INVISIBLE);
        }

        View cachedView1 = (View) fragment.getCachedView(com.BSIN2NSavings17749.R.id.include_try_again_later);

        if (cachedView1 != null) {
            cachedView1.setVisibility(View.INVISIBLE);
        }

        WebView webView = (WebView) fragment.getCachedView(com.BSIN2NSavings17749.R.id.webView1);

        if (webView != null) {
            webView.setVisibility(View.INVISIBLE);
        }

        // Ordinal 0 shows the loading view, 1 the web view and 2 the try-again view; any other
        // ordinal leaves all three hidden. For example, ordinal 2 ends with only the try-again
        // view showing.
        int ordinal = state.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal == 2) {
                    View cachedView2 = (View) fragment.getCachedView(com.BSIN2NSavings17749.R.id.include_try_again_later);

                    if (cachedView2 != null) {
                        cachedView2.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                WebView webView2 = (WebView) fragment.getCachedView(com.BSIN2NSavings17749.R.id.webView1);

                if (webView2 != null) {
                    webView2.setVisibility(View.VISIBLE);
                }
            }
        } else {
            View cachedView3 = (View) fragment.getCachedView(com.BSIN2NSavings17749.R.id.include_loading_data);

            if (cachedView3 != null) {
                cachedView3.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This first access of navArgs reads the bundle and parses its dependencies JSON. The null
        // check below throws if Gson yields null, as it does for a null string.
        Object fromJson = (new Gson()).fromJson(((CustomTileWebViewFragmentArgs)(this.navArgs.getValue())).dependencies, CustomTileDependencies.class);
        Intrinsics.checkNotNullExpressionValue(fromJson, "Gson().fromJson(args.dep\u2026Dependencies::class.java)");
        this.dependencies = (CustomTileDependencies)fromJson;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        updateBottomNavVisibility();
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(com.BSIN2NSavings17749.R.layout.fragment_benefits_webview, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed hierarchy. Clearing them stops getCachedView from
        // handing them out after a new view is created.
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        CustomTileViewModel customTileViewModel = this.getViewModel();
        CustomTileDependencies currentDependencies = this.dependencies;
        // onCreate runs before this and either sets dependencies or throws, so this branch is
        // reached only if that assignment never happened.
        if(currentDependencies == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dependencies");
            throw null;
        }

        // The tile's HTML is in content (url stays empty for a custom tile).
        String el = currentDependencies.content;
        CustomTileRequest dep = new CustomTileRequest(el);

        /* Load initial data */
        Objects.requireNonNull(customTileViewModel);
        Intrinsics.checkNotNullParameter(dep, "dep");
        // The request is stored on the view model first, because the validation below reads it
        // back from there.
        customTileViewModel.request = dep;
        // Status starts as SHOW_MAIN_CONTENT and is replaced by SHOW_ERROR below if the sanitized
        // message is not valid.
        customTileViewModel.status.setValue(CustomTileViewModel.Status.LoadState.SHOW_MAIN_CONTENT);
        Sanitizer sanitizer = customTileViewModel.sanitizer;
        CustomTileRequest request = customTileViewModel.request;

        if (request == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dependencies");
            throw null;
        }

        String requestUrl = request.url;
        // The content goes through the view model's sanitizer first. Only a valid message is published
        // as content. Otherwise an error dialog event is queued and the status becomes the error
        // state.
        String sanitizedUrl = sanitizer.sanitize(requestUrl);
        ValidatedMessage message = new ValidatedMessage(sanitizedUrl, null, 2, null);

        if (message.isValid()) {
            customTileViewModel.content.setValue(message);
        } else {
            LiveEvent events = customTileViewModel.events;
            ErrorDialogRequest errorRequest = new ErrorDialogRequest();
            events.setValue(new Event<>(errorRequest));
            customTileViewModel.status.setValue(CustomTileViewModel.Status.LoadState.SHOW_ERROR);
        }


        // These observers are attached only after the values above are set. The screen reflects
        // those values only if the holders pass their current value to a new observer. Each later
        // status change re-runs applyLoadState.
        getViewModel().status.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object value) {
                CustomTileViewModel.Status.LoadState state = (CustomTileViewModel.Status.LoadState)value;
                Intrinsics.checkNotNullExpressionValue(state, "it");
                applyLoadState(CustomTileWebViewFragment.this, state);
            }
        });

        // Each message is checked again here. A valid one is loaded as HTML with its URL as the
        // base URL. An invalid one switches the views to the error state without changing the
        // status value.
        getViewModel().content.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object value) {
                ValidatedMessage content = (ValidatedMessage)value;
                if (content.isValid()) {
                    String html = content.getHtml();
                    CustomTileWebViewFragment fragment = CustomTileWebViewFragment.this;
                    // Any exception in this block, such as a null web view when no view exists, is
                    // caught and shown through the dialog util.
                    try {
                        WebView webView1 = (WebView)fragment.getCachedView(com.BSIN2NSavings17749.R.id.webView1);

                        String url = content.getUrl();
                        String data = html;
                        // A null HTML body is loaded as an empty page.
                        if(html == null) {
                            data = "";
                        }

                        webView1.loadDataWithBaseURL(url, data, "text/html", "UTF-8", (String)null);
                        webView1 = (WebView)fragment.getCachedView(com.BSIN2NSavings17749.R.id.webView1);
                        Intrinsics.checkNotNullExpressionValue(webView1, "webView1");
                        webView1.setWebViewClient(new CustomTileWebViewClient(fragment));
                    } catch (Throwable error) {
                        ToStringHelper.showError(fragment.getDialogUtil(), fragment.getContext(), error);
                    }
                } else {
                    applyLoadState(CustomTileWebViewFragment.this, CustomTileViewModel.Status.LoadState.SHOW_ERROR);
                }
            }

        });
        getViewModel().events.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object value) {
                // Null content is ignored. ErrorDialogRequest opens a dialog, and OpenBrowserEvent
                // passes its URL to openPath. Other action types do nothing.
                ResourceType action = (ResourceType)((Event)value).getContent();
                if (action != null) {
                    CustomTileWebViewFragment fragment = CustomTileWebViewFragment.this;
                    if (action instanceof ErrorDialogRequest) {
                        fragment.getDialogUtil().show(fragment.getContext(), (ErrorDialogRequest)action);
                    } else if (action instanceof OpenBrowserEvent) {
                        String url = ((OpenBrowserEvent)action).url;
                        fragment.openPath(url);
                    }
                }

            }
        });
        // The banner area is hidden on this screen. The non-null check throws if the layout has no
        // such view or the view hierarchy is gone.
        View includeBannerArea1 = (View)this.getCachedView(com.BSIN2NSavings17749.R.id.includeBannerArea);
        Intrinsics.checkNotNullExpressionValue(includeBannerArea1, "includeBannerArea");
        includeBannerArea1.setVisibility(View.GONE);
        BrandedViewHelper adjuster = this.getUiUtil();
        // The logo view is looked up through the cache and handed to the UI helper, which loads
        // the logo into it.
        ImageView bzLogo = (ImageView)this.getCachedView(com.BSIN2NSavings17749.R.id.bzLogo);
        Intrinsics.checkNotNullExpressionValue(bzLogo, "bzLogo");
        adjuster.loadBankLogo(bzLogo);
    }



    /**
     * The first call creates or fetches the view model from this fragment's store; later calls
     * return that same instance.
     */
    public final CustomTileViewModel getViewModel() {
        return (CustomTileViewModel)this.viewModel.getValue();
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
        View result = (View)cache.get(viewId);
        // On a miss with no root view, nothing is stored and null is returned, so a call made
        // after the view exists looks the id up again. A null result from findViewById is stored
        // too, but it reads back as a miss, so that id is searched again on the next call.
        if (result == null) {
            View found;
            View root = getView();
            if (root == null) {
                found = null;
            } else {
                found = root.findViewById(viewId);
                cache.put(viewId, found);
            }

            result = found;
        }

        return result;
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {

        }

    }
}
