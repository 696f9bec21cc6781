/*
 * Shows the details of one fuel transaction, identified by a transaction id and a type code passed
 * as navigation arguments. Each onStart asks the view model's repository to load that transaction,
 * and the screen fills itself only from the LiveData observers set in onViewCreated.
 * detailsLiveData fills the detail rows through DetailItemAdapter and sets the title, reward and
 * location text; type 1 hides the location block under the earned label, and type 2 shows it under
 * the redeemed label. Failures arrive on resourceEvents as DialogData and open an error dialog.
 * Both the success and the failure path hide the loading view.
 */
package com.GalneVio.features.benefits.fuel.features.transactions.detail;

import androidx.fragment.app.FragmentViewModelLazyKt;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import unnamed.BaseFragment;
import unnamed.Event;
import unnamed.FuelTransactionDetail;
import unnamed.FuelTransactionDetailArgs;
import unnamed.FuelTransactionDetailItem;
import unnamed.FuelTransactionDetailViewModel;
import kotlin.Lazy;
import androidx.lifecycle.Observer;
import unnamed.ModelFactory;
import androidx.navigation.NavArgsLazy;
import unnamed.DialogData;
import unnamed.ResourceType;

public final class FuelTransactionDetailFragment extends BaseFragment {
    public static final int DEFAULT_TAB = 0;
    /**
     * Builds FuelTransactionDetailArgs from the fragment's arguments through NavArgsProvider on
     * first access, so it fails if the fragment was opened without arguments.
     */
    public final NavArgsLazy navArgsLazy;
    /**
     * Holds the root inflated by the latest onCreateView.
     */
    public View rootView;
    /**
     * Id-to-view map used by getCachedView; it is emptied in onDestroyView so no view from an old
     * hierarchy is returned.
     */
    public HashMap viewCache;
    /**
     * Lazily created in this fragment's own ViewModelStore with the factory from getModelFactory.
     */
    public final Lazy viewModel$delegate;

    public final FuelTransactionDetailArgs getTransactionArgs() {
        // Throws IllegalStateException, raised by NavArgsProvider, when the fragment has no
        // arguments bundle.
        return (FuelTransactionDetailArgs) this.navArgsLazy.getValue();
    }

    public final FuelTransactionDetailViewModel getViewModel() {
        return (FuelTransactionDetailViewModel) this.viewModel$delegate.getValue();
    }

    public FuelTransactionDetailFragment() {
        final class ModelFactoryProvider extends Lambda<ModelFactory> implements Function0<ModelFactory> {
            @Override // kotlin.jvm.functions.Function0
            public final ModelFactory invoke() {
                return FuelTransactionDetailFragment.this.getModelFactory();
            }

            public ModelFactoryProvider() {
                super(0);
            }
        }
        ModelFactoryProvider factoryProducer = new ModelFactoryProvider();
        OwnerFragmentProvider ownerProducer = new OwnerFragmentProvider(this);
        this.viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(FuelTransactionDetailViewModel.class), new ViewModelStoreProvider(ownerProducer), factoryProducer);
        // The args class is given as a Kotlin class, and the bundle is read through
        // NavArgsProvider when the args are first requested.
        this.navArgsLazy = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(FuelTransactionDetailArgs.class), new NavArgsProvider(this));
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        updateBottomNavVisibility();
        // Unlike the list screen, this also keeps the inflated root in rootView.
        this.rootView = layoutInflater.inflate(com.BSIN2NSavings17749.R.layout.fragment_fuel_transaction_detail, viewGroup, false);
        return this.rootView;
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        // Clears cached views that belong to the destroyed hierarchy so a rebuilt view looks them
        // up again.
        super.onDestroyView();
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onStart() {
        // Runs on every start, so returning to the screen requests the transaction again with the
        // id and type from the arguments.
        super.onStart();
        FuelTransactionDetailViewModel viewModel = getViewModel();
        String transactionId = getTransactionArgs().transactionId;
        int type = getTransactionArgs().type;
        Objects.requireNonNull(viewModel);
        // A null transaction id fails this check with an exception before the repository is
        // called.
        Intrinsics.checkNotNullParameter(transactionId, "transactionId");
        // Any value this call returns is not used here; the screen is updated only through the
        // observers.
        viewModel.repository.getFuelTransactionHistory(transactionId, type);
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        getViewModel().resourceEvents.observe(getViewLifecycleOwner(), new Observer() {
            @Override // unnamed.LiveDataObserver
            public void onChanged(Object o) {
                // A null result from getContentIfNotHandled skips the handler entirely.
                ResourceType resourceType = (ResourceType) ((Event) o).getContentIfNotHandled();
                if (resourceType != null) {
                    FuelTransactionDetailFragment fragment = FuelTransactionDetailFragment.this;
                    // Only DialogData is acted on; any other ResourceType value is ignored, and
                    // the loading view stays as it is.
                    if (resourceType instanceof DialogData) {
                        fragment.getDialogUtil().showErrorDialog(fragment.getContext(), (DialogData) resourceType);
                        LinearLayout linearLayout = (LinearLayout) fragment.getCachedView(com.BSIN2NSavings17749.R.id.loadingView);
                        Intrinsics.checkNotNullExpressionValue(linearLayout, "loadingView");
                        // Hiding the loading view on failure mirrors the last step of the success
                        // path.
                        linearLayout.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
        getViewModel().detailsLiveData.observe(getViewLifecycleOwner(), new Observer() {
            @Override // unnamed.LiveDataObserver
            public void onChanged(Object o) {
                FuelTransactionDetail fuelTransactionDetail = (FuelTransactionDetail) o;
                String transactionType;
                // Each emission builds a new adapter from that emission's detail items and then
                // rewrites every text field below.
                DetailItemAdapter detailItemAdapter = new DetailItemAdapter(FuelTransactionDetailFragment.this.getAppContext(), fuelTransactionDetail.getDetailItems());
                ListView listView = (ListView) FuelTransactionDetailFragment.this.getCachedView(com.BSIN2NSavings17749.R.id.detailsList);
                Intrinsics.checkNotNullExpressionValue(listView, "detailsList");
                listView.setAdapter(detailItemAdapter);
                // For example, type 1, sent when an earned item is tapped, hides locationContainer
                // with GONE so it takes no space and uses the earned label, while type 2 makes it
                // VISIBLE with the redeemed label.
                if (FuelTransactionDetailFragment.this.getTransactionArgs().type == 1) {
                    RelativeLayout relativeLayout = (RelativeLayout) FuelTransactionDetailFragment.this.getCachedView(com.BSIN2NSavings17749.R.id.locationContainer);
                    Intrinsics.checkNotNullExpressionValue(relativeLayout, "locationContainer");
                    relativeLayout.setVisibility(View.GONE);
                    transactionType = FuelTransactionDetailFragment.this.getAppContext().getResources().getString(com.BSIN2NSavings17749.R.string.fuel_transaction_history_earned_label);
                    Intrinsics.checkNotNullExpressionValue(transactionType, "appContext.resources.get…ion_history_earned_label)");
                } else if (FuelTransactionDetailFragment.this.getTransactionArgs().type == 2) {
                    RelativeLayout relativeLayout2 = (RelativeLayout) FuelTransactionDetailFragment.this.getCachedView(com.BSIN2NSavings17749.R.id.locationContainer);
                    Intrinsics.checkNotNullExpressionValue(relativeLayout2, "locationContainer");
                    relativeLayout2.setVisibility(View.VISIBLE);
                    transactionType = FuelTransactionDetailFragment.this.getAppContext().getResources().getString(com.BSIN2NSavings17749.R.string.fuel_transaction_history_redeemed_label);
                    Intrinsics.checkNotNullExpressionValue(transactionType, "appContext.resources.get…n_history_redeemed_label)");
                } else {
                    transactionType = "";
                }
                TextView textView = (TextView) FuelTransactionDetailFragment.this.getCachedView(com.BSIN2NSavings17749.R.id.title);
                Intrinsics.checkNotNullExpressionValue(textView, "title");
                // The chosen label is substituted into the fuel_transaction_details_rewards_label
                // format string.
                textView.setText(FuelTransactionDetailFragment.this.getAppContext().getResources().getString(com.BSIN2NSavings17749.R.string.fuel_transaction_details_rewards_label, transactionType));
                TextView textView2 = (TextView) FuelTransactionDetailFragment.this.getCachedView(com.BSIN2NSavings17749.R.id.rewardType);
                Intrinsics.checkNotNullExpressionValue(textView2, "rewardType");
                textView2.setText(fuelTransactionDetail.getTransactionType());
                TextView textView3 = (TextView) FuelTransactionDetailFragment.this.getCachedView(com.BSIN2NSavings17749.R.id.rewardValue);
                Intrinsics.checkNotNullExpressionValue(textView3, "rewardValue");
                textView3.setText(fuelTransactionDetail.getAmount());
                TextView textView4 = (TextView) FuelTransactionDetailFragment.this.getCachedView(com.BSIN2NSavings17749.R.id.transactionDetailsTitle);
                Intrinsics.checkNotNullExpressionValue(textView4, "transactionDetailsTitle");
                textView4.setText(FuelTransactionDetailFragment.this.getAppContext().getResources().getString(com.BSIN2NSavings17749.R.string.fuel_transaction_details_label));
                // Location text is set even for type 1, where its container is hidden.
                TextView textView5 = (TextView) FuelTransactionDetailFragment.this.getCachedView(com.BSIN2NSavings17749.R.id.locationName);
                Intrinsics.checkNotNullExpressionValue(textView5, "locationName");
                textView5.setText(fuelTransactionDetail.getLocationName());
                TextView textView6 = (TextView) FuelTransactionDetailFragment.this.getCachedView(com.BSIN2NSavings17749.R.id.addressLine1);
                Intrinsics.checkNotNullExpressionValue(textView6, "addressLine1");
                textView6.setText(fuelTransactionDetail.getLocationAddressLine1());
                TextView textView7 = (TextView) FuelTransactionDetailFragment.this.getCachedView(com.BSIN2NSavings17749.R.id.addressLine2);
                Intrinsics.checkNotNullExpressionValue(textView7, "addressLine2");
                textView7.setText(fuelTransactionDetail.getLocationAddressLine2());
                LinearLayout linearLayout = (LinearLayout) FuelTransactionDetailFragment.this.getCachedView(com.BSIN2NSavings17749.R.id.loadingView);
                Intrinsics.checkNotNullExpressionValue(linearLayout, "loadingView");
                // INVISIBLE hides the loading view but keeps its space in the layout.
                linearLayout.setVisibility(View.INVISIBLE);
            }
        });
    }

    @Override // unnamed.BaseFragment
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override // unnamed.BaseFragment
    public View getCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(i);
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this.viewCache.put(i, view);
        }
        return view;
    }

    /**
     * Read-only list adapter whose rows show one detail item's field name and value.
     */
    public static final class DetailItemAdapter extends ArrayAdapter<FuelTransactionDetailItem> {
        @Override
        public boolean isEnabled(int i) {
            return false;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            Intrinsics.checkNotNullParameter(viewGroup, "parent");
            FuelTransactionDetailItem fuelTransactionDetailItem = (FuelTransactionDetailItem) getItem(i);
            if (view == null) {
                view = LayoutInflater.from(getContext()).inflate(com.BSIN2NSavings17749.R.layout.fragment_fuel_transaction_detail_item, viewGroup, false);
            }
            if (view != null) {
                TextView textView = (TextView) view.findViewById(com.BSIN2NSavings17749.R.id.propertyName);
                if (textView != null) {
                    textView.setText(fuelTransactionDetailItem != null ? fuelTransactionDetailItem.getFieldName() : null);
                }
            }
            if (view != null) {
                // This rewardValue lookup is scoped to the row view, so it does not collide with
                // the screen's own rewardValue view.
                TextView textView2 = (TextView) view.findViewById(com.BSIN2NSavings17749.R.id.rewardValue);
                if (textView2 != null) {
                    textView2.setText(fuelTransactionDetailItem != null ? fuelTransactionDetailItem.getFieldValue() : null);
                }
            }
            Intrinsics.checkNotNullExpressionValue(view, "listItemView");
            return view;
        }

        public DetailItemAdapter(Context context, List<FuelTransactionDetailItem> list) {
            // Resource id 0 is never used for inflation here because getView is overridden and
            // inflates the row layout itself.
            super(context, 0, list);
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(list, "filteredList");
        }
    }
}
