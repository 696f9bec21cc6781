/*
 * Shows a paged, searchable list of merchants and handles taps on a merchant's phone, website,
 * map, favorite and discount actions. onCreate parses MerchantListDependencies from a JSON
 * navigation argument, and its dataSourceType then picks the menu, the adapter mode and the view
 * model's data source. onViewCreated builds the adapter, observes the MerchantListViewModel
 * LiveData streams and wires the refresh and search controls; SearchClickListener and
 * ViewStateObserver act back on the fragment through its public members. Views are found through
 * getCachedView, whose map is emptied when the view is destroyed. Failures are recorded in
 * Crashlytics and usually shown as an error dialog.
 */
package com.GalneVio.features.benefits.merchant.features.list;

import android.app.Activity;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import android.content.ActivityNotFoundException;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;
import androidx.paging.PagedList;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.BSIN2NSavings17749.R;
import com.GalneVio.features.benefits.merchant.features.discount.display.DiscountDetailsActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import javax.inject.Inject;

import java.util.List;
import java.util.Collection;
import java.util.HashMap;

import unnamed.ActivityHelper;
import unnamed.AddFavoriteMerchant;

import unnamed.BaseFragment;
import unnamed.BrandedViewHelper;
import unnamed.CallPermissionCallback;
import unnamed.DataSourceType;

import unnamed.Discount;
import unnamed.DiscountOfferType;
import unnamed.EmptyAction;
import unnamed.ErrorDialogRequest;
import unnamed.Event;
import kotlin.Lazy;
import unnamed.LiveEvent;
import unnamed.MerchantDataSourceFactory;
import unnamed.MerchantListAdapter;
import unnamed.MerchantListArgs;
import unnamed.MerchantListDataSource;
import unnamed.MerchantListDependencies;
import unnamed.MerchantListViewModel;
import unnamed.MerchantLocation;
import unnamed.MerchantMapOpener;
import unnamed.ModelFactory;
import androidx.navigation.NavArgsLazy;
import unnamed.NetworkState;
import kotlin.NoWhenBranchMatchedException;
import unnamed.PermissionRationale;
import unnamed.ResourceType;
import unnamed.SessionManager;
import unnamed.DiscountResult;
import unnamed.ToStringHelper;
import unnamed.UriFactory;

/** A fragment representing a list of Items. */
public final class MerchantListFragment extends BaseFragment implements MerchantListAdapter.Listener {
    public static final Companion Companion = new Companion(null);
    /**
     * Used only when a reload in onStart fails; it throws there if it was never set.
     */
    @Inject
    public SessionManager session;
    /**
     * Holds the layout inflated in onCreateView; getCachedView looks views up through getView()
     * rather than this field.
     */
    public View rootView;
    /**
     * Created in onViewCreated; reading it before then through access$getAdapter$p throws.
     */
    public MerchantListAdapter adapter;
    /**
     * Parsed in onCreate; the menu, view setup, search and discount code all read it and throw if
     * it is still unset.
     */
    public MerchantListDependencies dependencies;
    /**
     * False until the first onStart, so only later starts reload the list; onActivityResult clears
     * it again for request code 8.
     */
    public boolean hasStarted;
    /**
     * Maps view ids to views found in the current view hierarchy; created on first lookup and
     * emptied by onDestroyView and clearViewCache.
     */
    public HashMap viewCache;
    /**
     * Resolved on the first getViewModel call, not at construction.
     */
    public final Lazy viewModel;
    /**
     * Parses MerchantListArgs from the arguments Bundle on first getValue; onCreate is the first
     * reader.
     */
    public final NavArgsLazy navArgs;

    /**
     * Both lazies only record how to build their values: the view model comes from
     * getViewModelFactory and lives in this fragment's ViewModelStore, and the args come from the
     * arguments Bundle.
     */
    public MerchantListFragment() {
        // Calls getViewModelFactory only when the view model is first requested, not while the
        // fragment is being constructed.
        final class FactoryProducer extends Lambda<ModelFactory> implements Function0<ModelFactory> {
            @Override
            public final ModelFactory invoke() {
                return MerchantListFragment.this.getViewModelFactory();
            }

            public FactoryProducer() {
                super(0);
            }
        }
        FactoryProducer factoryProducer = new FactoryProducer();
        FragmentProvider ownerProducer = new FragmentProvider(this);
        viewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(MerchantListViewModel.class),
                new ViewModelStoreProvider(ownerProducer), factoryProducer);
        navArgs = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(MerchantListArgs.class),
                new ArgumentsProvider(this));
    }

    /**
     * Gives the observers in other classes access to the adapter; it throws instead of returning
     * null when onViewCreated has not yet created it.
     */
    public static final MerchantListAdapter access$getAdapter$p(MerchantListFragment fragment) {
        MerchantListAdapter listAdapter = fragment.adapter;
        if (listAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }
        return listAdapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Without this, onCreateOptionsMenu would not be called for this fragment.
        this.setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
        // The dependencies arrive as a JSON string inside the navigation args; a JSON null makes
        // Gson return null, which the check below rejects by throwing.
        Object deps = (new Gson())
                .fromJson(((MerchantListArgs) this.navArgs.getValue()).dependenciesJson, MerchantListDependencies.class);
        Intrinsics.checkNotNullExpressionValue(deps, "Gson().fromJson<Merchant\u2026Dependencies::class.java)");
        this.dependencies = (MerchantListDependencies) deps;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        super.onCreateOptionsMenu(menu, inflater);
        MerchantListDependencies deps = this.dependencies;
        if (deps == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dependencies");
        }

        // Ordinal 0 gets the menu with both search and map actions, ordinals 1 to 3 get search
        // only, and any other ordinal adds no items.
        switch (deps.dataSourceType.ordinal()) {
            case 0:
                inflater.inflate(R.menu.menu_merchant_list_search_and_map, menu);
                break;
            case 1:
            case 2:
            case 3:
                inflater.inflate(R.menu.menu_merchant_list_search, menu);
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        this.updateBottomNavVisibility();
        // Inflated without attaching, because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_merchant_list, container, false);
        Intrinsics.checkNotNullExpressionValue(view, "inflater.inflate(R.layou\u2026t_list, container, false)");
        this.rootView = view;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mView");
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached views belong to the hierarchy being destroyed; emptying the map makes
        // getCachedView find fresh views in the next one.
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        int itemId = item.getItemId();
        boolean handled = true;
        // Both handled actions first log a breadcrumb in the form "MERCHANT_LIST_FRAG | User
        // Clicked | OptionsItemSelected | action_map".
        if (itemId == R.id.action_map) {
            ToStringHelper.checkParametersNotNull("MERCHANT_LIST_FRAG", "category", "User Clicked", "action",
                    "OptionsItemSelected", "label", "action_map", "value");
            String message = ToStringHelper.formatArgs(
                    new Object[]{"MERCHANT_LIST_FRAG", "User Clicked", "OptionsItemSelected", "action_map"}, 4,
                    "%s | %s | %s | %s", "java.lang.String.format(format, *args)");
            FirebaseCrashlytics.getInstance().log(message);
            // Asks for coarse and fine location with a rationale; MerchantMapOpener receives the
            // result and is responsible for opening the map.
            ActivityHelper.requestPermissions(getActivity(),
                    new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"},
                    new PermissionRationale(false,
                            "Some features of the application will not function properly without the requested permissions",
                            false,
                            "Some features of the application will not function properly without the requested permissions",
                            null, null, null, 117),
                    new MerchantMapOpener(this));
        } else if (itemId == R.id.action_search) {
            ToStringHelper.checkParametersNotNull("MERCHANT_LIST_FRAG", "category", "User Clicked", "action",
                    "OptionsItemSelected", "label", "action_search", "value");
            String message = ToStringHelper.formatArgs(
                    new Object[]{"MERCHANT_LIST_FRAG", "User Clicked", "OptionsItemSelected", "action_search"}, 4,
                    "%s | %s | %s | %s", "java.lang.String.format(format, *args)");
            FirebaseCrashlytics.getInstance().log(message);
            MerchantListDependencies deps = this.dependencies;
            if (deps == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dependencies");
            }

            // The LOCAL source shows the three category shortcuts in the search panel, while every
            // other source hides the location field instead.
            if (deps.dataSourceType == DataSourceType.LOCAL) {
                TextView category = (TextView) this.getCachedView(R.id.textViewSearchCategoryDining);
                Intrinsics.checkNotNullExpressionValue(category, "textViewSearchCategoryDining");
                category.setVisibility(View.VISIBLE);
                category = (TextView) this.getCachedView(R.id.textViewSearchCategoryEventsAndAttractions);
                Intrinsics.checkNotNullExpressionValue(category, "textViewSearchCategoryEventsAndAttractions");
                category.setVisibility(View.VISIBLE);
                category = (TextView) this.getCachedView(R.id.textViewSearchCategoryShopping);
                Intrinsics.checkNotNullExpressionValue(category, "textViewSearchCategoryShopping");
                category.setVisibility(View.VISIBLE);
            } else {
                EditText location = (EditText) this.getCachedView(R.id.editTextLocation);
                Intrinsics.checkNotNullExpressionValue(location, "editTextLocation");
                location.setVisibility(View.GONE);
            }

            View searchView = this.getCachedView(R.id.include_merchant_search);
            Intrinsics.checkNotNullExpressionValue(searchView, "include_merchant_search");
            // Each tap toggles the search panel, so a second tap on the search action closes it.
            if (searchView.getVisibility() == View.VISIBLE) {
                searchView = this.getCachedView(R.id.include_merchant_search);
                Intrinsics.checkNotNullExpressionValue(searchView, "include_merchant_search");
                searchView.setVisibility(View.GONE);
            } else {
                searchView = this.getCachedView(R.id.include_merchant_search);
                Intrinsics.checkNotNullExpressionValue(searchView, "include_merchant_search");
                searchView.setVisibility(View.VISIBLE);
            }
        } else {
            // Items this fragment does not handle are passed on, and their result is returned
            // unchanged.
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The first start only sets the flag, because onViewCreated has just set up the observers
        // that load the list; every later start hides the keyboard and reloads.
        if (this.hasStarted) {
            this.hideKeyboard();

            try {
                // A failed reload is recorded and the default logout runs instead of letting the
                // exception escape onStart.
                this.getViewModel().retry();
            } catch (Exception exception) {
                FirebaseCrashlytics.getInstance().recordException(exception);
                SessionManager sessionManager = this.session;
                if (sessionManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("session");
                }

                SessionManager.logoutDefault(sessionManager, null, 1);
            }
        } else {
            this.hasStarted = true;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        Context context = this.getAppContext();
        MerchantListDependencies deps = this.dependencies;
        if (deps == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dependencies");
        }

        // The adapter renders rows differently depending on the data source type, taking this
        // fragment as its listener for row actions.
        DataSourceType adapterSourceType = deps.dataSourceType;
        BrandedViewHelper uiUtil = this.getUiUtil();
        this.adapter = new MerchantListAdapter(this, context, adapterSourceType, uiUtil);
        MerchantListViewModel model = this.getViewModel();
        MerchantListDependencies currentDeps = this.dependencies;
        if (currentDeps == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dependencies");
        }

        DataSourceType dataSourceType = currentDeps.dataSourceType;
        MerchantDataSourceFactory factory = model.dataSourceFactory;
        // The factory gets the same source type as the adapter, and it is set before the list
        // LiveData is observed below.
        factory.dataSourceType = dataSourceType;
        // With the LOCAL source and no device location, an error dialog explains that deals near
        // the profile zip code are shown instead; the errorEvent observer below turns it into a
        // dialog.
        if (dataSourceType == DataSourceType.LOCAL && model.geoHelper.isLocationUnset()) {
            LiveEvent errorEvent = model.errorEvent;
            ErrorDialogRequest alert = new ErrorDialogRequest("Your device is having difficulty with your location. For the moment, we will show you deals near your profile zip code",
                    null, "Location services", null, EmptyAction.INSTANCE, "OK", null, null, null, null, null, null,
                    null, null, null, 32714);
            errorEvent.setValue(new Event<>(alert));
        }

        // Every observer uses the view lifecycle owner, so it stops with the view and is
        // registered again on each onViewCreated; state 0 toggles the loading, list, retry and
        // no-results views.
        this.getViewModel().loadState.observe(this.getViewLifecycleOwner(), new ViewStateObserver<>(0, this));
        // Each new page list is handed to the PagedListAdapter, which diffs it against the list it
        // shows.
        this.getViewModel().getMerchantListItems().observe(this.getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                PagedList<MerchantLocation> items = (PagedList<MerchantLocation>) o;
                MerchantListFragment.access$getAdapter$p(MerchantListFragment.this).submitList(items);
            }
        });
        // Index events redraw a single row, for example after a merchant's discounts or favorite
        // state change.
        this.getViewModel().updatedIndexEvent.observe(this.getViewLifecycleOwner(), new ViewStateObserver<>(1, this));
        this.getViewModel().networkState.observe(this.getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                NetworkState networkState = (NetworkState) o;
                MerchantListAdapter listAdapter = MerchantListFragment.access$getAdapter$p(MerchantListFragment.this);
                // A null network state fails here rather than inside the adapter.
                Intrinsics.checkNotNull(networkState);
                // The extra row shows the network state at the end of the list
                boolean hadExtraRow = listAdapter.hasExtraRow();
                listAdapter.networkState = networkState;
                // The count is read after the state changes. For 10 merchants, adding the row
                // gives 11 rows and notifyItemInserted(10); removing it leaves 10 rows and
                // notifyItemRemoved(10), the index the row had.
                if (hadExtraRow != listAdapter.hasExtraRow()) {
                    int itemCount = listAdapter.getItemCount();
                    if (hadExtraRow) {
                        listAdapter.notifyItemRemoved(itemCount);
                    } else {
                        listAdapter.notifyItemInserted(itemCount - 1);
                    }
                }
            }
        });
        this.getViewModel().errorEvent.observe(this.getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                // Null content is ignored; an ErrorDialogRequest becomes a dialog, a
                // DiscountResult opens its discount details, and any other resource type is
                // dropped.
                ResourceType resource = (ResourceType) ((Event) o).getContent();
                if (resource != null) {
                    MerchantListFragment fragment = MerchantListFragment.this;
                    if (resource instanceof ErrorDialogRequest) {
                        fragment.getDialogUtil().show(fragment.getContext(), (ErrorDialogRequest) resource);
                    } else if (resource instanceof DiscountResult) {
                        fragment.openDiscountDetails(((DiscountResult) resource).discount);
                    }
                }
            }
        });
        // The list gets a linear layout manager, this adapter and a divider between rows, in that
        // order.
        RecyclerView recyclerView = (RecyclerView) this.getCachedView(R.id.merchantListRecyclerView);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "merchantListRecyclerView");
        Context listContext = this.getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(listContext, 1, false));
        recyclerView = (RecyclerView) this.getCachedView(R.id.merchantListRecyclerView);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "merchantListRecyclerView");
        MerchantListAdapter listAdapter = this.adapter;
        if (listAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }

        recyclerView.setAdapter(listAdapter);
        recyclerView = (RecyclerView) this.getCachedView(R.id.merchantListRecyclerView);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "merchantListRecyclerView");
        Context decorationContext = recyclerView.getContext();
        DividerItemDecoration decoration = new DividerItemDecoration(decorationContext, 1);
        ((RecyclerView) this.getCachedView(R.id.merchantListRecyclerView)).addItemDecoration(decoration);
        ((SwipeRefreshLayout) this.getCachedView(R.id.merchantListSwipeRefreshLayout))
                .setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                ToStringHelper.checkParametersNotNull("MERCHANT_LIST_FRAG", "category", "onRefresh", "action",
                        "calling refreshItems()", "label", "mSwipeRefreshLayout.setOnRefreshListener", "value");
                String message = ToStringHelper.formatArgs(new Object[]{"MERCHANT_LIST_FRAG", "onRefresh",
                        "calling refreshItems()", "mSwipeRefreshLayout.setOnRefreshListener"}, 4, "%s | %s | %s | %s",
                        "java.lang.String.format(format, *args)");
                FirebaseCrashlytics.getInstance().log(message);
                // The swipe spinner is stopped at once and retry reloads the list.
                SwipeRefreshLayout layout = (SwipeRefreshLayout) MerchantListFragment.this.getCachedView(R.id.merchantListSwipeRefreshLayout);
                Intrinsics.checkNotNullExpressionValue(layout, "merchantListSwipeRefreshLayout");
                layout.setRefreshing(false);
                MerchantListFragment.this.getViewModel().retry();
            }
        });
        ((Button) this.getCachedView(R.id.buttonCancelSearch)).setOnClickListener(new SearchClickListener(2, this));
        ((Button) this.getCachedView(R.id.buttonSearch)).setOnClickListener(new SearchClickListener(3, this));
        ((TextView) this.getCachedView(R.id.textViewSearchCategoryDining)).setOnClickListener(new SearchClickListener(4, this));
        ((TextView) this.getCachedView(R.id.textViewSearchCategoryEventsAndAttractions)).setOnClickListener(new SearchClickListener(0, this));
        ((TextView) this.getCachedView(R.id.textViewSearchCategoryShopping)).setOnClickListener(new SearchClickListener(1, this));
        // Loads the bank logo into the header image through the branded view helper.
        BrandedViewHelper logoHelper = this.getUiUtil();
        ImageView logo = (ImageView) this.getCachedView(R.id.bzLogo);
        Intrinsics.checkNotNullExpressionValue(logo, "bzLogo");
        logoHelper.loadBankLogo(logo);
    }

    @Override
    public void onCallSelected(MerchantLocation merchant) {
        String phoneNumber;
        // A null merchant and a missing number both reduce to the empty string, which the length
        // check sends to the error branch.
        if (merchant == null || (phoneNumber = merchant.getPhoneNumber()) == null) {
            phoneNumber = "";
        }

        // The call is placed only after the CALL_PHONE permission flow; CallPermissionCallback
        // carries the number to dial.
        if (phoneNumber.length() > 0) {
            ActivityHelper.requestPermissionsForFragment(this, new String[]{"android.permission.CALL_PHONE"},
                    new PermissionRationale(false, "This action cannot be completed without the requested permission",
                            false, "This action cannot be completed without the requested permission", null, null,
                            null, 117),
                    new CallPermissionCallback(this, phoneNumber));
        } else {
            // The discount location id, or "null" for a missing merchant, is recorded in a
            // non-fatal exception, and the user gets the default error dialog.
            String message = ToStringHelper.newBuilder("Phone number was empty for merchant. DiscountLocationId = ")
                    .append(merchant != null ? merchant.getDiscountLocationId() : null).toString();
            Exception exception = new Exception(message);
            FirebaseCrashlytics.getInstance().recordException(exception);
            this.getDialogUtil().show(this.getContext(), new ErrorDialogRequest());
        }
    }

    @Override
    public void onWebsiteSelected(MerchantLocation merchant) {
        // The breadcrumb value reads "url = null" when the merchant or its url is missing.
        String value = ToStringHelper.newBuilder("url = ").append(merchant != null ? merchant.getUrl() : null).toString();
        Intrinsics.checkNotNullParameter("MERCHANT_LIST_FRAG", "category");
        Intrinsics.checkNotNullParameter("User Clicked", "action");
        Intrinsics.checkNotNullParameter("onWebsiteForMerchantSelected", "label");
        Intrinsics.checkNotNullParameter(value, "value");
        String message = ToStringHelper.formatArgs(
                new Object[]{"MERCHANT_LIST_FRAG", "User Clicked", "onWebsiteForMerchantSelected", value}, 4,
                "%s | %s | %s | %s", "java.lang.String.format(format, *args)");
        FirebaseCrashlytics.getInstance().log(message);
        String url;
        if (merchant == null || (url = merchant.getUrl()) == null) {
            url = "";
        }

        if (url.length() > 0) {
            // Opened as a VIEW intent from the application context; when no activity can handle
            // the url, the exception is recorded and a generic error dialog is shown.
            Intent intent = new Intent("android.intent.action.VIEW", UriFactory.Companion.create(0, url));
            intent.addFlags(268435456);

            try {
                this.getAppContext().startActivity(intent);
            } catch (ActivityNotFoundException exception) {
                FirebaseCrashlytics.getInstance().recordException(exception);
                this.getDialogUtil().show(this.getContext(), new ErrorDialogRequest());
            }
        } else {
            // A missing merchant or url ends here with the location id logged, and no browser is
            // opened.
            String errorMessage = ToStringHelper.newBuilder("Cannot navigate to website. Merchant or url was null. DiscountLocationId = ")
                    .append(merchant != null ? merchant.getDiscountLocationId() : null).toString();
            Exception exception = new Exception(errorMessage);
            FirebaseCrashlytics.getInstance().recordException(exception);
            this.getDialogUtil().show(this.getContext(), new ErrorDialogRequest());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Clearing hasStarted makes the next onStart skip its reload and only set the flag again.
        if (requestCode == 8) {
            this.hasStarted = false;
            if (resultCode == Activity.RESULT_OK) {
                Gson gson = new Gson();
                View itemView = null;
                // With no result Intent the JSON is null, so Gson returns a null merchant.
                MerchantLocation merchant = gson.fromJson(data != null ? data.getStringExtra("merchantJson") : null,
                        MerchantLocation.class);
                PagedListAdapter listAdapter = this.adapter;
                if (listAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                }

                // The list the adapter shows is searched; a merchant not in it (or no list) does
                // nothing.
                List currentList = listAdapter.getCurrentList();

                int position;
                if (currentList != null) {
                    // indexOf matches by the merchant's equals, so the returned merchant must
                    // compare equal to the list entry.
                    position = currentList.indexOf(merchant);
                } else {
                    position = -1;
                }

                // A matching merchant is scrolled to, its offer details are expanded if its row is
                // laid out, and its discounts are requested.
                if (position != -1) {
                    RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(this.getContext()) {
                        @Override
                        public int getVerticalSnapPreference() {
                            return -1;
                        }
                    };
                    smoothScroller.setTargetPosition(position);
                    RecyclerView recyclerView = (RecyclerView) this.getCachedView(R.id.merchantListRecyclerView);
                    Intrinsics.checkNotNullExpressionValue(recyclerView, "merchantListRecyclerView");
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager != null) {
                        layoutManager.startSmoothScroll(smoothScroller);
                    }

                    recyclerView = (RecyclerView) this.getCachedView(R.id.merchantListRecyclerView);
                    Intrinsics.checkNotNullExpressionValue(recyclerView, "merchantListRecyclerView");
                    layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager != null) {
                        // findViewByPosition returns null for a row that is not currently laid
                        // out, so the details are expanded only for a visible row.
                        itemView = layoutManager.findViewByPosition(position);
                    }

                    if (itemView != null) {
                        View offerDetails = itemView.findViewById(R.id.includeOfferDetails);
                        if (offerDetails != null) {
                            offerDetails.setVisibility(View.VISIBLE);
                        }
                    }

                    Intrinsics.checkNotNullExpressionValue(merchant, "merchant");
                    // Reuses the tap handler, so discounts are fetched only when the merchant has
                    // none yet.
                    this.onMerchantClicked(merchant);
                }
            }
        }
    }

    @Override
    public void onMapSelected(MerchantLocation merchant) {
        // Logs the breadcrumb with an empty value, then leaves opening the map to
        // openMapForMerchant.
        ToStringHelper.checkParametersNotNull("MERCHANT_LIST_FRAG", "category", "User Clicked", "action",
                "onMapForMerchantSelected", "label", "", "value");
        String message = ToStringHelper.formatArgs(
                new Object[]{"MERCHANT_LIST_FRAG", "User Clicked", "onMapForMerchantSelected", ""}, 4,
                "%s | %s | %s | %s", "java.lang.String.format(format, *args)");
        FirebaseCrashlytics.getInstance().log(message);
        this.openMapForMerchant(merchant);
    }

    @Override
    public void onMerchantClicked(MerchantLocation item) {
        Intrinsics.checkNotNullParameter(item, "item");
        MerchantListViewModel model = this.getViewModel();
        Collection discounts = item.getDiscounts();
        // Discounts are only fetched when the merchant has none loaded yet
        if (discounts == null || discounts.isEmpty()) {
            HashMap<String, String> params = new HashMap<>();
            // The request carries the merchant's discount location id and an offer type that
            // depends on the current data source.
            params.put("discountLocationId", String.valueOf(item.getDiscountLocationId()));
            MerchantListDataSource dataSource = model.dataSource.getValue();
            DataSourceType dataSourceType = null;
            if (dataSource != null) {
                dataSourceType = dataSource.dataSourceType;
                if (dataSourceType == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dataSourceType");
                }
            }

            // LOCAL and FAVORITES ask for MOBILE offers; every other source, and the case of no
            // data source yet, asks for NATIONAL.
            if (dataSourceType != null
                    && (dataSourceType == DataSourceType.LOCAL || dataSourceType == DataSourceType.FAVORITES)) {
                params.put("discountOfferType", DiscountOfferType.MOBILE.getApiName());
            } else {
                params.put("discountOfferType", DiscountOfferType.NATIONAL.getApiName());
            }

            // The fetched discounts are not returned here; they reach the screen through the view
            // model's LiveData.
            model.repository.getMerchantDiscounts(item, params);
        }
    }

    @Override
    public void onDiscountSelected(Discount discount) {
        Intrinsics.checkNotNullParameter(discount, "discount");
        // Discounts that need details are fetched first; the errorEvent observer opens details
        // when a DiscountResult arrives.
        if (discount.isDetailRequired()) {
            this.getViewModel().repository.getMerchantDiscountDetails(String.valueOf(discount.getDiscountOfferId()));
        } else {
            this.openDiscountDetails(discount);
        }
    }

    /**
     * Sets the offer type from the fragment's data source, serializes the discount with Gson under
     * "couponDisplayData" and starts DiscountDetailsActivity from the application context.
     */
    public final void openDiscountDetails(Discount discount) {
        MerchantListDependencies deps = this.dependencies;
        if (deps == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dependencies");
        }

        String apiName;
        // Ordinals 0 and 4 map to MOBILE and 1 to 3 to NATIONAL, so onMerchantClicked and this
        // method can choose different types for the same source.
        switch (deps.dataSourceType.ordinal()) {
            case 0:
                apiName = DiscountOfferType.MOBILE.getApiName();
                break;
            case 1:
            case 2:
            case 3:
                apiName = DiscountOfferType.NATIONAL.getApiName();
                break;
            case 4:
                apiName = DiscountOfferType.MOBILE.getApiName();
                break;
            default:
                // An ordinal outside 0 to 4 throws here, before any activity is started.
                throw new NoWhenBranchMatchedException();
        }

        discount.setDiscountOfferType(apiName);
        Intent intent = new Intent(this.getAppContext(), DiscountDetailsActivity.class);
        intent.putExtra("couponDisplayData", (new Gson()).toJson(discount));
        intent.addFlags(268435456);
        this.getAppContext().startActivity(intent);
    }

    @Override
    public void onFavoriteAdded(MerchantLocation merchant) {
        MerchantListViewModel model = this.getViewModel();
        // A null merchant produces the default error dialog through errorEvent instead of a
        // repository call.
        if (merchant != null) {
            AddFavoriteMerchant request = new AddFavoriteMerchant(merchant.getDiscountLocationId());
            model.repository.addFavoriteMerchant(merchant, request);
        } else {
            model.errorEvent.setValue(new Event<>(new ErrorDialogRequest()));
        }
    }

    @Override
    public void onFavoriteRemoved(MerchantLocation merchant) {
        MerchantListViewModel model = this.getViewModel();
        if (merchant != null) {
            model.repository.removeFavoriteMerchant(merchant);
        } else {
            // Same null handling as onFavoriteAdded, so a missing merchant shows an error dialog.
            model.errorEvent.setValue(new Event<>(new ErrorDialogRequest()));
        }
    }

    /**
     * The first call creates the view model through the lazy and keeps it in the fragment's
     * ViewModelStore; later calls return the same instance.
     */
    public final MerchantListViewModel getViewModel() {
        return (MerchantListViewModel) this.viewModel.getValue();
    }

    @Override
    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * Looks up a view by id in the current view and caches it; with no view yet it returns null
     * and caches nothing.
     */
    @Override
    public View getCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }

        View view = (View) this.viewCache.get(id);
        // A cached null is treated as a miss, so an id that was not found is searched again on the
        // next call.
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
     * Holds no members; it is created once for the static Companion field.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
