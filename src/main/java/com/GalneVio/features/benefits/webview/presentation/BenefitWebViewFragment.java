/*
 * Shows a benefit's content page in a WebView under a branded header. onCreate parses the JSON
 * navigation argument into BenefitWebViewDependencies. onViewCreated passes the benefit code and
 * href to a PayigyViewModel scoped to this fragment, starts the CMS request, and observes
 * viewState, validMessage and navigationEvents. showState keeps at most one of the loading, web
 * and error views visible, and handleAction turns navigation events into dialogs, screen changes
 * or opened paths. The header images are filled from the same dependencies once the observers are
 * in place.
 */
package com.GalneVio.features.benefits.webview.presentation;

import androidx.lifecycle.ViewModelProvider;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.BSIN2NSavings17749.R;
import com.google.gson.Gson;

import java.util.HashMap;

import unnamed.ActivityHelper;
import unnamed.BaseFragment;
import unnamed.BenefitFragmentArgs;
import unnamed.BenefitCode;
import unnamed.BenefitViewModelDependencies;
import unnamed.BenefitWebNavigation;
import unnamed.BenefitWebViewClient;
import unnamed.BenefitWebViewDependencies;
import unnamed.BrandedViewHelper;
import unnamed.ErrorUtils;
import unnamed.Event;
import unnamed.ImagePriority;
import unnamed.NavigateDownEvent;
import unnamed.OpenBrowserEvent;
import unnamed.PayigyViewModel;
import unnamed.PayigyViewModel.Companion.ViewState;
import unnamed.ResourceType;
import unnamed.ErrorDialogRequest;
import unnamed.ValidatedMessage;
import androidx.fragment.app.FragmentViewModelLazyKt;
import kotlin.Lazy;
import androidx.navigation.NavArgsLazy;
import com.squareup.picasso.Picasso;
import androidx.lifecycle.Observer;

/**
 * Displays benefit webview with dynamic content
 */
public final class BenefitWebViewFragment extends BaseFragment {

    public static final Companion Companion = new Companion(null);
    /**
     * Set in onCreate from the arguments; every reader throws while it is still null.
     */
    public BenefitWebViewDependencies dependencies;
    /**
     * Id-to-View cache used by getCachedView and cleared in onDestroyView.
     */
    public HashMap _$_findViewCache;
    /**
     * Yields the PayigyViewModel on first use; see the constructor for when that may happen.
     */
    public final Lazy viewModel$delegate;
    public final NavArgsLazy navArgs;

    public BenefitWebViewFragment() {
        final class ViewModelFactoryProducer extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
            @Override
            public final ViewModelProvider.Factory invoke() {
                return BenefitWebViewFragment.this.getViewModelFactory();
            }

            ViewModelFactoryProducer() {
                super(0);
            }
        }
        ViewModelFactoryProducer factoryProducer = new ViewModelFactoryProducer();
        OwnerFragmentSupplier ownerProducer = new OwnerFragmentSupplier(this);
        // Only producers are stored here. The view model is built on the first getViewModel call,
        // which needs the fragment attached because the fragment's own ViewModelStore is used.
        viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PayigyViewModel.class), new ViewModelStoreSupplier(ownerProducer), factoryProducer);
        // Arguments are read on the first getValue from the Bundle returned by
        // FragmentArgumentsSupplier, which throws if there is none.
        navArgs = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(BenefitFragmentArgs.class), new FragmentArgumentsSupplier(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns the dependencies JSON into BenefitWebViewDependencies; a null Gson result makes
        // the check below throw, so the field is set only to a non-null value.
        Object parsed = new Gson().fromJson(((BenefitFragmentArgs) this.navArgs.getValue()).dependencies, BenefitWebViewDependencies.class);
        Intrinsics.checkNotNullExpressionValue(parsed, "Gson().fromJson(args.dep\u2026Dependencies::class.java)");
        this.dependencies = (BenefitWebViewDependencies) parsed;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        this.updateBottomNavVisibility();
        return inflater.inflate(R.layout.fragment_benefits_webview, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the cached views of the destroyed hierarchy so that a new view is looked up
        // afresh.
        this.clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        PayigyViewModel viewModel = this.getViewModel();
        BenefitWebViewDependencies deps = this.dependencies;
        if (deps == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dependencies");
            throw null;
        }
        BenefitCode benefitType = deps.benefitCode;
        if (deps == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dependencies");
            throw null;
        }
        String cmsId = deps.benefitHref;
        // cmsId is the benefit's href, and the same value is sent to the CMS service next.
        BenefitViewModelDependencies viewModelDependencies = new BenefitViewModelDependencies(benefitType, cmsId);
        viewModel.dependencies = viewModelDependencies;
        // The request starts before any observer is added. If its result arrives through these
        // LiveData fields, a value set early is still delivered, because LiveData hands its latest
        // value to a new active observer.
        viewModel.benefitCmsService.getBenefitCms(viewModelDependencies.cmsId);
        this.getViewModel().viewState.observe(this.getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object t) {
                ViewState state = (ViewState) t;
                Intrinsics.checkNotNullExpressionValue(state, "it");
                BenefitWebViewFragment.showState(BenefitWebViewFragment.this, state);
            }
        });
        this.getViewModel().validMessage.observe(this.getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object t) {
                ValidatedMessage webData = (ValidatedMessage) t;
                // An invalid message switches to the error view instead of loading anything.
                if (webData.isValid()) {
                    BenefitWebViewFragment fragment = BenefitWebViewFragment.this;
                    String url = webData.getUrl();
                    String html = webData.getHtml();
                    // The url becomes the base for relative links in the HTML, and null HTML is
                    // replaced so that the load call never receives null.
                    try {
                        ((WebView) fragment.getCachedView(R.id.webView1))
                                .loadDataWithBaseURL(url, html == null ? "" : html, "text/html", "UTF-8", null);
                        WebView webView = (WebView) fragment.getCachedView(R.id.webView1);
                        Intrinsics.checkNotNullExpressionValue(webView, "webView1");
                        webView.setWebViewClient(new BenefitWebViewClient(fragment));
                    } catch (Throwable e) {
                        // Any Throwable from loading or from attaching the client becomes an error
                        // dialog instead of escaping the observer.
                        ErrorUtils.showError(fragment.getDialogUtil(), fragment.getContext(), e);
                    }
                } else {
                    BenefitWebViewFragment.showState(BenefitWebViewFragment.this, ViewState.SHOW_ERROR);
                }

            }
        });
        this.getViewModel().navigationEvents.observe(this.getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object t) {
                ResourceType action = (ResourceType) ((Event) t).getContentIfNotHandled();
                if (action != null) {
                    // Non-null content is dispatched by its type in handleAction.
                    BenefitWebViewFragment.handleAction(BenefitWebViewFragment.this, action);
                }

            }
        });

        ((ImageView) this.getCachedView(R.id.imageViewCircleTop)).setColorFilter(this.getUiUtil().bankColor());
        // The banner is a drawable resource id taken from the parsed dependencies, not a URL.
        ImageView bannerView = (ImageView) this.getCachedView(R.id.imageViewBanner);
        BenefitWebViewDependencies bannerDeps = this.dependencies;
        if (bannerDeps == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dependencies");
            throw null;
        }
        bannerView.setImageResource(bannerDeps.topBannerSrc);
        Picasso imageLoader = Picasso.get();
        BenefitWebViewDependencies logoDeps = this.dependencies;
        if (logoDeps == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dependencies");
            throw null;
        }
        String logoUrl = logoDeps.topIconHref;
        ImagePriority logoType = ImagePriority.REWARDS_BADGE;
        // A null or zero-length icon href falls back to a fixed default logo address, so Picasso
        // always gets a URL to load.
        if (logoUrl == null || logoUrl.length() == 0) {
            if (logoType != null) {
                logoType.ordinal();
            }
            logoUrl = "https://images.example/Images/DefaultMerchantLogo/dollar.png";
        }
        // Picasso loads asynchronously into imageViewIconTop with a null callback, so load
        // failures are not reported here.
        imageLoader.load(logoUrl).into((ImageView) this.getCachedView(R.id.imageViewIconTop), null);
        BrandedViewHelper uiUtil = this.getUiUtil();
        ImageView logoView = (ImageView) this.getCachedView(R.id.bzLogo);
        Intrinsics.checkNotNullExpressionValue(logoView, "bzLogo");
        uiUtil.loadBankLogo(logoView);
    }

    /**
     * Dispatches one navigation event by its runtime type. Error requests open a dialog, and a
     * NavigateDownEvent navigates only for the health-provider list or Payigy web destinations, so
     * any other or null id does nothing. OpenBrowserEvent passes its url to openPath, and any
     * other type is ignored. For navigation, the event's fragmentDependencies are serialised to
     * JSON, because the target screens take a JSON string argument, as PayigyWebViewFragment does
     * when it parses its dependencies with Gson in onCreate.
     */
    public static final void handleAction(BenefitWebViewFragment fragment, ResourceType action) {
        if (action instanceof ErrorDialogRequest) {
            fragment.getDialogUtil().showDialog(fragment.getContext(), (ErrorDialogRequest) action);
        } else if (action instanceof NavigateDownEvent) {
            NavigateDownEvent navEvent = (NavigateDownEvent) action;
            Integer destinationId = navEvent.navDestinationId;
            if (destinationId != null && destinationId.intValue() == R.id.nav_fragment_health_provider_list) {
                // This route carries the event title as well as the JSON; the Payigy route below
                // carries only the JSON.
                NavController controller = NavHostFragment.findNavController(fragment);
                Context context = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                String title = navEvent.title;
                String json = new Gson().toJson(navEvent.fragmentDependencies);
                Intrinsics.checkNotNullExpressionValue(json, "Gson().toJson(parameters.fragmentDependencies)");
                ActivityHelper.navigateSafely(controller, context, new BenefitWebNavigation.ActionBenefitToHealthProviderList(title, json));
            }

            if (destinationId != null && destinationId.intValue() == R.id.nav_fragment_payigy_web) {
                NavController controller = NavHostFragment.findNavController(fragment);
                Context context = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                String json = new Gson().toJson(navEvent.fragmentDependencies);
                Intrinsics.checkNotNullExpressionValue(json, "Gson().toJson(parameters.fragmentDependencies)");
                ActivityHelper.navigateSafely(controller, context, new BenefitWebNavigation.ActionBenefitToPayigyWeb(json));
            }
        } else if (action instanceof OpenBrowserEvent) {
            fragment.openPath(((OpenBrowserEvent) action).url);
        }

    }

    /**
     * Hides all three content views, then reveals the one matching the state; INVISIBLE keeps each
     * view's layout space. For example, ordinal 2 leaves only include_try_again_later visible, and
     * an ordinal outside 0 to 2 leaves all three hidden. Every lookup is null-checked because
     * getCachedView returns null when the fragment has no view.
     */
    public static final void showState(BenefitWebViewFragment fragment, ViewState state) {
        View loadingView = fragment.getCachedView(R.id.include_loading_data);
        if (loadingView != null) {
            loadingView.setVisibility(View.INVISIBLE);
        }

        View errorView = fragment.getCachedView(R.id.include_try_again_later);
        if (errorView != null) {
            errorView.setVisibility(View.INVISIBLE);
        }

        WebView webView = (WebView) fragment.getCachedView(R.id.webView1);
        if (webView != null) {
            webView.setVisibility(View.INVISIBLE);
        }

        // ordinals: 0 = loading, 1 = web content, 2 = error
        switch (state.ordinal()) {
            case 0:
                View loading = fragment.getCachedView(R.id.include_loading_data);
                if (loading != null) {
                    loading.setVisibility(View.VISIBLE);
                }
                break;
            case 1:
                WebView web = (WebView) fragment.getCachedView(R.id.webView1);
                if (web != null) {
                    web.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                View error = fragment.getCachedView(R.id.include_try_again_later);
                if (error != null) {
                    error.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }

    }

    public final PayigyViewModel getViewModel() {
        return (PayigyViewModel) this.viewModel$delegate.getValue();
    }

    /**
     * Returns the parsed dependencies to callers; it throws if onCreate has not set them yet.
     */
    public final BenefitWebViewDependencies getDependencies() {
        BenefitWebViewDependencies deps = this.dependencies;
        if (deps == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dependencies");
            throw null;
        }

        return deps;
    }

    @Override
    public void clearViewCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }

    }

    /**
     * Returns the view with the given id from the current hierarchy and caches hits. It returns
     * null when there is no view, and a not-found id is searched again on the next call because
     * its stored null counts as a miss.
     */
    @Override
    public View getCachedView(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap<>();
        }

        View cached = (View) this._$_findViewCache.get(id);
        if (cached == null) {
            View root = this.getView();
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
