/*
 * Shows a paged list of health providers for the provider type given in the navigation arguments,
 * and lets the user phone a provider, open its location on a map, filter by a typed location or
 * open the savings card page. onCreate parses a JSON string from the navigation arguments into
 * ProviderSearchParams. onViewCreated then builds the adapter from those parameters, points the
 * view model's data source factory at the provider type, and observes the view model's LiveData to
 * drive the list, the status panels, and one-shot dialog and navigation events. Adapter callbacks
 * and the search bar buttons report back here and mostly act by changing the factory's parameters
 * and calling retry.
 */
package com.GalneVio.features.benefits.health.provider.presentation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavArgsLazy;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.BSIN2NSavings17749.R;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import unnamed.ActivityHelper;
import unnamed.ServerConfig;
import unnamed.BaseFragment;
import unnamed.BenefitCode;
import unnamed.BenefitWebNavigation;
import unnamed.BenefitWebViewDependencies;
import unnamed.BrandedViewHelper;
import unnamed.CallbackAction;
import unnamed.Contact;
import unnamed.ResourceType;
import unnamed.ErrorDialogRequest;
import unnamed.Event;
import unnamed.GridMenuItem;
import unnamed.GridMenuItems;
import unnamed.GridMenuListener;
import unnamed.EmptyAction;
import unnamed.NavigateDownEvent;
import unnamed.NetworkState;
import unnamed.CallPermissionCallback;
import unnamed.PermissionRationale;
import unnamed.ProviderListDataSourceFactory;
import unnamed.ProviderListAdapter;
import unnamed.ProviderListFragmentArgs;
import unnamed.ProviderListItem;
import unnamed.ProviderListViewModel;
import unnamed.ProviderSearchParams;
import unnamed.ProviderType;
import unnamed.SessionManager;

import unnamed.StringUtils;
import unnamed.UriFactory;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import android.widget.EditText;
import android.widget.TextView;
import unnamed.ProviderListParams;

/**
 * Acts as the adapter's listener, so row actions (call, map, savings card) are handled by the
 * methods below. Views are found through getCachedView, which depends on the fragment's current
 * view.
 */
public final class ProviderListFragment extends BaseFragment implements ProviderListAdapter.Listener {
    public static final Companion Companion = new Companion(null);
    /**
     * Created in onViewCreated before any observer is registered; reading it earlier through
     * access$getAdapter$p throws.
     */
    public ProviderListAdapter adapter;
    /**
     * Maps a view id to the found View; it is created on first lookup and emptied when the view is
     * destroyed.
     */
    public HashMap viewCache;
    /**
     * Parsed from navigation arguments in onCreate; onViewCreated throws if it is still unset, so
     * onCreate must run first.
     */
    public ProviderSearchParams dependencies;
    /**
     * Lazily created view model, scoped to this fragment's ViewModelStore and built with the
     * factory from getModelFactory.
     */
    public final Lazy viewModel$delegate;
    /**
     * Holds the inflated layout from onCreateView; lookups go through getView() instead.
     */
    public View rootView;
    /**
     * Stays false until the first onStart, so only later starts (returning to the fragment)
     * trigger a reload.
     */
    public boolean started;
    /**
     * Lazily reads ProviderListFragmentArgs from the fragment's arguments bundle via
     * NavArgsProvider.
     */
    public final NavArgsLazy navArgs$delegate;
    /**
     * Injected before use; onStart throws if it is still unset when a reload fails.
     */
    @javax.inject.Inject
    public SessionManager session;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    /**
     * Sets up the lazy delegates only; nothing is resolved until getViewModel or the nav args are
     * first read.
     */
    public ProviderListFragment() {
        // Defers the call to getModelFactory until the view model is first requested, when the
        // fragment is attached.
        final class FactoryProducer extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
            @Override
            public final ViewModelProvider.Factory invoke() {
                return ProviderListFragment.this.getModelFactory();
            }

            public FactoryProducer() {
                super(0);
            }
        }
        FactoryProducer factoryProducer = new FactoryProducer();
        ViewModelOwnerProducer ownerProducer = new ViewModelOwnerProducer(this);
        // Wires the owner producer into a store producer, so the view model lives in this
        // fragment's own store and survives configuration changes with it.
        viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ProviderListViewModel.class), new ViewModelStoreProducer(ownerProducer), factoryProducer);
        navArgs$delegate = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(ProviderListFragmentArgs.class), new NavArgsProvider(this));
    }

    /**
     * Accessor used by the anonymous observers and StateObserver; it throws instead of returning
     * null if onViewCreated has not yet built the adapter.
     */
    public static final ProviderListAdapter access$getAdapter$p(ProviderListFragment providerListFragment) {
        ProviderListAdapter adapter = providerListFragment.adapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }

        return adapter;
    }

    /**
     * Empties the id cache without removing it, so later lookups search the view hierarchy again.
     */
    @Override
    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * Takes the phone number from the item's contact and asks for permission to call before it is
     * used.
     */
    @Override
    public void onCallClick(ProviderListItem providerListItem) {
        Contact contact;
        String phoneNumber;
        // A null item, contact or number falls back to an empty string, so all three cases take
        // the error branch below.
        if (providerListItem == null || (contact = providerListItem.getContact()) == null || (phoneNumber = contact.getPhoneNumber()) == null) {
            phoneNumber = "";
        }

        if (phoneNumber.length() > 0) {
            // Requests CALL_PHONE with a rationale message for when it is refused; the callback is
            // given this fragment and the number.
            ActivityHelper.requestPermissions(this, new String[]{"android.permission.CALL_PHONE"}, new PermissionRationale(false, "This action cannot be completed without the requested permission", false, "This action cannot be completed without the requested permission", null, null, null, 117), new CallPermissionCallback(this, phoneNumber));
        }
        else {
            // No number to call: a non-fatal report goes to Crashlytics and the user sees the
            // default error dialog.
            Exception exception = new Exception("Phone number was empty for provider.");
            FirebaseCrashlytics.getInstance().recordException(exception);
            this.getDialogUtil().showDialog(this.getContext(), new ErrorDialogRequest());
        }
    }

    /**
     * Looks up the savings card entry among the view model's grid menu items and posts a
     * navigation event or an error to the results stream. The results observer in onViewCreated
     * carries out either one.
     */
    @Override
    public void onSavingsCardClick() {
        ProviderListViewModel viewModel = this.getViewModel();
        GridMenuItems gridMenuItems = viewModel.gridMenuItems;
        // Throws if the view model's grid menu items were never set, for example when the grid
        // menu request has not yet returned.
        if (gridMenuItems == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gridMenuItems");
            throw null;
        }

        BenefitCode benefitCode = BenefitCode.HealthSavingsCard;
        // Matches on the API value of the HealthSavingsCard benefit code; null means no item
        // carries that benefit id.
        GridMenuItem item = gridMenuItems.findGridMenuItemByBenefitId(benefitCode.getApiValue());
        if (item != null) {
            String title = item.getTitle();
            // A missing title becomes an empty string for both the web page title and the
            // navigation title.
            String webTitle = title != null ? title : "";
            // The address is the configured API base URL joined to the item's relative uri, then
            // parsed with the item's schema.
            String url = UriFactory.Companion.parseWithSchema(item.getSchema(), viewModel.urls.getApiUrl() + item.getUri()).toString();
            String iconSrc = item.getIconSrc();
            BenefitWebViewDependencies webDependencies = new BenefitWebViewDependencies(benefitCode, webTitle, url, iconSrc, R.drawable.banner_benefits);
            String navTitle = item.getTitle();
            String actionTitle = navTitle != null ? navTitle : "";
            Integer destinationId = R.id.nav_fragment_benefit_web;
            // The destination id must equal nav_fragment_benefit_web, because the results observer
            // only navigates for that id.
            NavigateDownEvent action = new NavigateDownEvent(actionTitle, webDependencies, null, destinationId, null, 20);
            // Posting to results instead of navigating directly lets the same observer handle
            // navigation and errors.
            viewModel.results.setValue(new Event<>(action));
        }
        else {
            // No matching item: the failure is recorded and an error dialog request goes through
            // the same results stream.
            Exception exception = new Exception("Savings Card was selected but a matching GridMenuItem could not be found.");
            FirebaseCrashlytics.getInstance().recordException(exception);
            ErrorDialogRequest request = new ErrorDialogRequest();
            viewModel.results.setValue(new Event<>(request));
        }
    }

    /**
     * Returns the view for an id, searching the current view hierarchy only when it is not cached.
     * Returns null when the fragment has no view. A lookup that finds nothing stores null, so the
     * next call searches again.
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
     * The first call creates the view model through the lazy delegate; later calls return the same
     * instance.
     */
    public final ProviderListViewModel getViewModel() {
        return (ProviderListViewModel) this.viewModel$delegate.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Asks for an options menu so onCreateOptionsMenu adds the search action.
        this.setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
        // The nav argument is a JSON string; Gson rebuilds ProviderSearchParams from it, and
        // onViewCreated needs the result.
        Object parsed = new Gson().fromJson(((ProviderListFragmentArgs) this.navArgs$delegate.getValue()).dependencies, ProviderSearchParams.class);
        this.dependencies = (ProviderSearchParams) parsed;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Adds the search action that onOptionsItemSelected toggles.
        inflater.inflate(R.menu.menu_merchant_list_search, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceView) {
        // Updates bottom navigation visibility before the layout is inflated.
        this.updateBottomNavVisibility();
        // Inflated with attachToRoot false, because the fragment manager adds the returned view
        // itself.
        View view = inflater.inflate(R.layout.fragment_health_provider_list, container, false);
        this.rootView = view;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mView");
            throw null;
        }

        return view;
    }

    /**
     * Clears the id cache after the view is destroyed, so a later view for this fragment is not
     * served views from the old hierarchy.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * The search action toggles the search panel and always returns true; other items go to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        if (item.getItemId() != R.id.action_search) {
            handled = super.onOptionsItemSelected(item);
        }
        else {
            // Logs an analytics event and a Crashlytics breadcrumb made from four fields, joined
            // as "a | b | c | d".
            StringUtils.logEvent("PROVIDER_LIST_FRAG", "category", "User Clicked", "action", "OptionsItemSelected", "label", "action_search", "value");
            FirebaseCrashlytics.getInstance().log(StringUtils.format(new Object[]{"PROVIDER_LIST_FRAG", "User Clicked", "OptionsItemSelected", "action_search"}, 4, "%s | %s | %s | %s", "java.lang.String.format(format, *args)"));
            View searchView = this.getCachedView(R.id.include_provider_search);
            // The panel counts as shown only if it is neither GONE nor INVISIBLE; a shown panel is
            // hidden, and otherwise it is made visible.
            if (searchView.getVisibility() != View.GONE && this.getCachedView(R.id.include_provider_search).getVisibility() != View.INVISIBLE) {
                this.getCachedView(R.id.include_provider_search).setVisibility(View.GONE);
                return handled;
            }

            this.getCachedView(R.id.include_provider_search).setVisibility(View.VISIBLE);
        }

        return handled;
    }

    /**
     * The first start only sets the flag, since onViewCreated already starts loading. On later
     * starts the keyboard is hidden and the list is reloaded.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (this.started) {
            this.hideKeyboard();
            try {
                // If the reload throws, the exception is recorded and the session is logged out
                // through SessionManager.logoutDefault.
                this.getViewModel().retry();
            }
            catch (Exception exception) {
                FirebaseCrashlytics.getInstance().recordException(exception);
                SessionManager session = this.session;
                if (session == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("session");
                    throw null;
                }

                SessionManager.logoutDefault(session, null, 1);
            }
        }
        else {
            this.started = true;
        }
    }

    /**
     * Steps run in order: build the adapter, set the data source type, check location, load grid
     * menu items, register observers, then set up the RecyclerView, refresh and search controls.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        Context context = this.getAppContext();
        ServerConfig urls = this.getUrls();
        BrandedViewHelper uiUtil = this.getUiUtil();
        ProviderSearchParams params = this.dependencies;
        if (params == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dependencies");
            throw null;
        }

        // The fragment is passed as the listener, and the provider type from the parsed parameters
        // is passed too.
        this.adapter = new ProviderListAdapter(this, context, urls, uiUtil, params.providerType);
        ProviderListViewModel viewModel = this.getViewModel();
        ProviderSearchParams searchParams = this.dependencies;
        if (searchParams == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dependencies");
            throw null;
        }

        ProviderType providerType = searchParams.providerType;
        ProviderListDataSourceFactory factory = viewModel.factory;
        // The factory must know the provider type before the paged list loads, so it is set before
        // the pagedList observer is added.
        factory.dataSourceType = providerType;
        // When location services are off, a dialog request is posted to results; setup still
        // continues.
        if (!viewModel.geoHelper.isLocationEnabled()) {
            Integer message = R.string.location_services_provider_message;
            Integer title = R.string.location_services_title;
            Integer positiveButton = R.string.location_services_provider_button_positive;
            ErrorDialogRequest options = new ErrorDialogRequest(null, message, null, title, EmptyAction.INSTANCE, null, positiveButton, null, null, null, null, null, null, null, null, 32677);
            viewModel.results.setValue(new Event<>(options));
        }

        // The listener is set before getGridMenuItems runs, so the result of that request reaches
        // the view model.
        viewModel.gridMenuService.setListener(new GridMenuListener(viewModel));
        viewModel.gridMenuService.getGridMenuItems();
        // StateObserver with id 0 shows one of four panels for each state value.
        this.getViewModel().stateMediator.observe(this.getViewLifecycleOwner(), new StateObserver<>(0, this));
        ProviderListViewModel listViewModel = this.getViewModel();
        StringUtils.newBuilder("providerListItems: ").append(listViewModel.pagedList).toString();
        // Each new PagedList is passed to the adapter, which compares it with the current list.
        listViewModel.pagedList.observe(this.getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object items) {
                ProviderListFragment.access$getAdapter$p(ProviderListFragment.this).submitList((PagedList) items);
            }
        });
        // StateObserver with id 1 redraws the row whose index is posted to requestedPage.
        this.getViewModel().requestedPage.observe(this.getViewLifecycleOwner(), new StateObserver<>(1, this));
        // Keeps the adapter's trailing status row in step with the network state, using item-level
        // notifications instead of a full refresh.
        this.getViewModel().networkState.observe(this.getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object state) {
                NetworkState networkState = (NetworkState) state;
                ProviderListAdapter listAdapter = ProviderListFragment.access$getAdapter$p(ProviderListFragment.this);
                Intrinsics.checkNotNull(networkState);
                boolean hadExtraRow = listAdapter.hasExtraRow();
                listAdapter.networkState = networkState;
                // Only a change in whether the extra row exists needs a notification; an updated
                // state with the same row present causes none here.
                if (hadExtraRow != listAdapter.hasExtraRow()) {
                    // Positions are taken from the count after the change. If the count is 10
                    // after the row went away, the old last position 10 is reported removed. If
                    // the count is 11 after the row appeared, position 10 is reported inserted.
                    int itemCount = listAdapter.getItemCount();
                    if (hadExtraRow) {
                        listAdapter.notifyItemRemoved(itemCount);
                    }
                    else {
                        listAdapter.notifyItemInserted(itemCount - 1);
                    }
                }
            }
        });
        // Handles one-shot events posted by the view model and by this fragment: error dialogs,
        // navigation and callbacks.
        this.getViewModel().results.observe(this.getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object event) {
                // The content is read with getContentIfNotHandled, and a null result is ignored.
                ResourceType state = (ResourceType) ((Event) event).getContentIfNotHandled();
                if (state != null) {
                    ProviderListFragment fragment = ProviderListFragment.this;
                    if (state instanceof ErrorDialogRequest) {
                        fragment.getDialogUtil().showDialog(fragment.getContext(), (ErrorDialogRequest) state);
                    }
                    else if (state instanceof NavigateDownEvent) {
                        NavigateDownEvent action = (NavigateDownEvent) state;
                        Integer destinationId = action.navDestinationId;
                        // Navigates only for the benefit web destination; any other destination id
                        // is ignored.
                        if (destinationId != null && destinationId.intValue() == R.id.nav_fragment_benefit_web) {
                            NavController controller = NavHostFragment.findNavController(fragment);
                            Context context = fragment.requireContext();
                            String title = action.title;
                            // The web view dependencies are passed as a JSON string inside the
                            // navigation destination.
                            String webDependencies = new Gson().toJson(action.fragmentDependencies);
                            ActivityHelper.navigate(controller, context, new BenefitWebNavigation.Destination(title, webDependencies));
                        }
                    }
                    else if (state instanceof CallbackAction) {
                        ((CallbackAction) state).getAction().invoke();
                    }
                }
            }
        });
        RecyclerView recyclerView = (RecyclerView) this.getCachedView(R.id.providerListRecyclerView);
        Context layoutContext = this.getContext();
        // Sets up a vertical list that is not reversed, where 1 is the vertical orientation
        // constant.
        recyclerView.setLayoutManager(new LinearLayoutManager(layoutContext, 1, false));
        RecyclerView adapterRecyclerView = (RecyclerView) this.getCachedView(R.id.providerListRecyclerView);
        ProviderListAdapter listAdapter = this.adapter;
        if (listAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }

        // The adapter is checked again here because it is read through the field directly.
        adapterRecyclerView.setAdapter(listAdapter);
        RecyclerView decoratedRecyclerView = (RecyclerView) this.getCachedView(R.id.providerListRecyclerView);
        Context decorationContext = decoratedRecyclerView.getContext();
        // Draws dividers between the vertical rows.
        DividerItemDecoration divider = new DividerItemDecoration(decorationContext, 1);
        ((RecyclerView) this.getCachedView(R.id.providerListRecyclerView)).addItemDecoration(divider);
        ((SwipeRefreshLayout) this.getCachedView(R.id.providerListSwipeRefreshLayout)).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            // Logs the refresh and stops the spinner at once; loading progress is then shown by
            // the panels driven by stateMediator.
            @Override
            public final void onRefresh() {
                StringUtils.logEvent("PROVIDER_LIST_FRAG", "category", "onRefresh", "action", "calling refreshItems()", "label", "mSwipeRefreshLayout.setOnRefreshListener", "value");
                FirebaseCrashlytics.getInstance().log(StringUtils.format(new Object[]{"PROVIDER_LIST_FRAG", "onRefresh", "calling refreshItems()", "mSwipeRefreshLayout.setOnRefreshListener"}, 4, "%s | %s | %s | %s", "java.lang.String.format(format, *args)"));
                SwipeRefreshLayout layout = (SwipeRefreshLayout) ProviderListFragment.this.getCachedView(R.id.providerListSwipeRefreshLayout);
                layout.setRefreshing(false);
                // Reloads the list with the data source's current parameters.
                ProviderListFragment.this.getViewModel().retry();
            }
        });
        ((Button) this.getCachedView(R.id.buttonCancelSearch)).setOnClickListener(new SearchBarClickListener(0, this));
        ((Button) this.getCachedView(R.id.buttonSearch)).setOnClickListener(new SearchBarClickListener(1, this));
        // Loads the bank logo into the header image.
        BrandedViewHelper logoHelper = this.getUiUtil();
        ImageView logo = (ImageView) this.getCachedView(R.id.bzLogo);
        logoHelper.loadBankLogo(logo);
    }

    /**
     * Opens the provider's coordinates in a map app using a VIEW intent.
     */
    @Override
    public void onMapClick(ProviderListItem providerListItem) {
        StringUtils.logEvent("PROVIDER_LIST_FRAG", "category", "User Clicked", "action", "onMapForProviderSelected", "label", "", "value");
        FirebaseCrashlytics.getInstance().log(StringUtils.format(new Object[]{"PROVIDER_LIST_FRAG", "User Clicked", "onMapForProviderSelected", ""}, 4, "%s | %s | %s | %s", "java.lang.String.format(format, *args)"));
        // Both latitude and longitude must be present; a null item fails the first check and never
        // reaches the longitude read.
        if ((providerListItem != null ? providerListItem.getLatitude() : null) != null && providerListItem.getLongitude() != null) {
            // Builds a map query ending in "loc:" plus latitude, a comma and longitude; for
            // example, 40.1 and -75.2 give loc:40.1,-75.2.
            String mapUrl = StringUtils.newBuilder("http://maps.google.com/maps?q=loc:").append(providerListItem.getLatitude()).append(",").append(providerListItem.getLongitude()).toString();
            this.startActivity(new Intent("android.intent.action.VIEW", UriFactory.Companion.parse(0, mapUrl)));
        }
        else {
            // Missing item or coordinates: the item is included in the recorded exception and the
            // default error dialog is shown.
            Exception exception = new Exception("Cannot show map for merchant. Provider or late/long was null. " + providerListItem);
            FirebaseCrashlytics.getInstance().recordException(exception);
            this.getDialogUtil().showDialog(this.getContext(), new ErrorDialogRequest());
        }
    }

    /**
     * Supplies this fragment as the ViewModelStoreOwner for the view model delegate.
     */
    static final class ViewModelOwnerProducer extends Lambda<Fragment> implements Function0<Fragment> {
        public final Fragment $this_viewModels;

        @Override
        public final Fragment invoke() {
            return this.$this_viewModels;
        }

        public ViewModelOwnerProducer(Fragment fragment) {
            super(0);
            this.$this_viewModels = fragment;
        }
    }

    /**
     * Gets the store from the owner only when the view model is first needed, not when the
     * fragment is constructed.
     */
    static final class ViewModelStoreProducer extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
        public final Function0 $ownerProducer;

        @Override
        public final ViewModelStore invoke() {
            ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.$ownerProducer.invoke()).getViewModelStore();
            return viewModelStore;
        }

        public ViewModelStoreProducer(Function0 ownerProducer) {
            super(0);
            this.$ownerProducer = ownerProducer;
        }
    }

    /**
     * Supplies the arguments bundle to NavArgsLazy and throws IllegalStateException when the
     * fragment was created without arguments.
     */
    static final class NavArgsProvider extends Lambda<Bundle> implements Function0<Bundle> {
        public final Fragment $this_navArgs;

        @Override
        public final Bundle invoke() {
            Bundle arguments = this.$this_navArgs.getArguments();
            if (arguments == null) {
                throw new IllegalStateException(StringUtils.newBuilder("Fragment ").append(this.$this_navArgs).append(" has null arguments").toString());
            }

            return arguments;
        }

        public NavArgsProvider(Fragment fragment) {
            super(0);
            this.$this_navArgs = fragment;
        }
    }

    /**
     * Two observers in one class: id 0 switches the status panels and id 1 redraws one adapter
     * row. This class only creates them with ids 0 and 1.
     */
    static final class StateObserver<T> implements Observer {
        public final int id;
        public final Object target;

        @Override
        public final void onChanged(Object value) {
            switch (this.id) {
                // All four panels are hidden first, so at most one is visible afterwards.
                case 0: {
                    Integer state = (Integer) value;
                    ProviderListFragment fragment = (ProviderListFragment) this.target;
                    RecyclerView recyclerView = (RecyclerView) fragment.getCachedView(R.id.providerListRecyclerView);
                    if (recyclerView != null) {
                        recyclerView.setVisibility(View.INVISIBLE);
                    }

                    View loadingView = fragment.getCachedView(R.id.include_loading_data);
                    if (loadingView != null) {
                        loadingView.setVisibility(View.INVISIBLE);
                    }

                    View tryAgainView = fragment.getCachedView(R.id.include_try_again_later);
                    if (tryAgainView != null) {
                        tryAgainView.setVisibility(View.INVISIBLE);
                    }

                    View noResultsView = fragment.getCachedView(R.id.include_no_results);
                    if (noResultsView != null) {
                        noResultsView.setVisibility(View.INVISIBLE);
                    }

                    // State 0 shows loading, 1 the list, 2 try again later and 3 no results. For
                    // example, state 2 shows only the try-again panel.
                    if ((state == null) || state.intValue() != 0) {
                        if ((state == null) || state.intValue() != 1) {
                            if ((state == null) || state.intValue() != 2) {
                                if ((state == null) || state.intValue() != 3) {
                                    // A null or unknown state is recorded as an AssertionError and
                                    // leaves every panel hidden.
                                    String reason = state + " was not an acceptable value for showView";
                                    AssertionError error = new AssertionError(reason);
                                    FirebaseCrashlytics.getInstance().recordException(error);
                                    return;
                                }

                                View shownNoResults = fragment.getCachedView(R.id.include_no_results);
                                if (shownNoResults != null) {
                                    shownNoResults.setVisibility(View.VISIBLE);
                                }

                                return;
                            }

                            View shownTryAgain = fragment.getCachedView(R.id.include_try_again_later);
                            if (shownTryAgain != null) {
                                shownTryAgain.setVisibility(View.VISIBLE);
                            }

                            return;
                        }

                        RecyclerView shownList = (RecyclerView) fragment.getCachedView(R.id.providerListRecyclerView);
                        if (shownList != null) {
                            shownList.setVisibility(View.VISIBLE);
                        }

                        return;
                    }

                    View shownLoading = fragment.getCachedView(R.id.include_loading_data);
                    if (shownLoading != null) {
                        shownLoading.setVisibility(View.VISIBLE);
                    }

                    return;
                }
                case 1: {
                    // The index comes from requestedPage and is used directly as an adapter
                    // position.
                    Integer index = (Integer) value;
                    RecyclerView.Adapter adapter = ProviderListFragment.access$getAdapter$p((ProviderListFragment) this.target);
                    adapter.notifyItemChanged(index.intValue());
                    return;
                }
                default:
                    throw null;
            }
        }

        public StateObserver(int id, Object target) {
            this.id = id;
            this.target = target;
        }
    }

    /**
     * Two click handlers in one class: id 0 cancels the search and id 1 runs it. Both hide the
     * keyboard and the search panel before changing the paging parameters.
     */
    static final class SearchBarClickListener implements View.OnClickListener {
        public final int id;
        public final Object target;

        @Override  // android.view.View$OnClickListener
        public final void onClick(View v) {
            switch (this.id) {
                case 0: {
                    ProviderListFragment fragment = (ProviderListFragment) this.target;
                    fragment.hideKeyboard();
                    View searchView = fragment.getCachedView(R.id.include_provider_search);
                    searchView.setVisibility(View.GONE);
                    ((EditText) fragment.getCachedView(R.id.editTextLocation)).setText("", TextView.BufferType.EDITABLE);
                    ProviderListViewModel viewModel = fragment.getViewModel();
                    // Replaces the factory's parameters with ones built without a location, then
                    // reloads the list.
                    ProviderListParams search = new ProviderListParams(null, 1, null);
                    ProviderListDataSourceFactory factory = viewModel.factory;
                    factory.pagingConfig = search;
                    viewModel.retry();
                    return;
                }
                case 1: {
                    ProviderListFragment fragment = (ProviderListFragment) this.target;
                    fragment.hideKeyboard();
                    View searchView = fragment.getCachedView(R.id.include_provider_search);
                    searchView.setVisibility(View.GONE);
                    EditText locationText = (EditText) fragment.getCachedView(R.id.editTextLocation);
                    String location = locationText.getText().toString();
                    // Builds new parameters from the typed text, which may be empty, and reloads
                    // the list with them.
                    ProviderListParams search = new ProviderListParams(location);
                    ProviderListViewModel viewModel = fragment.getViewModel();
                    ProviderListDataSourceFactory factory = viewModel.factory;
                    factory.pagingConfig = search;
                    viewModel.retry();
                    return;
                }
                default:
                    throw null;
            }
        }

        public SearchBarClickListener(int id, Object target) {
            this.id = id;
            this.target = target;
        }
    }
}
