/*
 * Shows a fuel rewards transaction screen with two child lists, earned and redeemed, swapped
 * inside one frame according to a selected-tab value held in a view model scoped to this fragment.
 * Radio-button clicks go through TabClickListener to the view model's selectTab, and an observer
 * on selectedTab does the actual child replacement. Both child fragments are built once in the
 * constructor and get this fragment as their item-click listener each time a view is created. A
 * clicked item navigates to the detail screen with its id and a type code, 1 for earned and 2 for
 * redeemed, which the detail screen reads to pick its layout and label.
 */
package com.GalneVio.features.benefits.fuel.features.transactions;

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
import android.widget.RadioButton;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.GalneVio.features.benefits.fuel.features.transactions.earned.EarnedTransactionsFragment;
import com.GalneVio.features.benefits.fuel.features.transactions.redeemed.RedeemedTransactionsFragment;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.HashMap;
import java.util.Objects;

import unnamed.ActivityHelper;
import unnamed.BaseFragment;
import unnamed.EarnedTransaction;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import unnamed.FuelRedeemedItem;
import unnamed.FuelTransactionDirections;
import unnamed.FuelTransactionViewModel;
import kotlin.Lazy;
import androidx.lifecycle.Observer;
import unnamed.ModelFactory;
import unnamed.ToStringHelper;

/**
 * Serves as the click listener for both child lists; Java picks the onItemSelected overload by
 * item type, EarnedTransaction or FuelRedeemedItem.
 */
public final class FuelTransactionFragment extends BaseFragment implements EarnedTransactionsFragment.EarnedItemClickListener, RedeemedTransactionsFragment.RedeemedItemClickListener {
    /**
     * Tab index 0 is the earned list in the selectedTab observer below, and 1 is the redeemed
     * list.
     */
    public static final int DEFAULT_TAB = 0;
    /**
     * Created once per fragment instance and reused each time the view is rebuilt, which is why
     * its listener is assigned again in onViewCreated.
     */
    public EarnedTransactionsFragment earnedFragment;
    /**
     * Maps view ids to looked-up views for getCachedView; it is created on the first lookup and
     * emptied when the view is destroyed.
     */
    public HashMap viewCache;
    /**
     * Resolved on the first getValue call, not in the constructor.
     */
    public final Lazy viewModel$delegate;
    public RedeemedTransactionsFragment redeemedFragment;

    public FuelTransactionFragment() {
        // Defers getModelFactory until the view model is first requested instead of calling it
        // while the fragment is being constructed.
        final class ModelFactoryProvider extends Lambda<ModelFactory> implements Function0<ModelFactory> {
            @Override // kotlin.jvm.functions.Function0
            public final ModelFactory invoke() {
                return FuelTransactionFragment.this.getModelFactory();
            }

            public ModelFactoryProvider() {
                super(0);
            }
        }
        ModelFactoryProvider factoryProducer = new ModelFactoryProvider();
        OwnerFragmentProvider ownerProducer = new OwnerFragmentProvider(this);
        // The store comes from this fragment through OwnerFragmentProvider and
        // ViewModelStoreProvider, so the view model is scoped to this fragment rather than to its
        // activity.
        this.viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(FuelTransactionViewModel.class), new ViewModelStoreProvider(ownerProducer), factoryProducer);
        Objects.requireNonNull(EarnedTransactionsFragment.Companion);
        this.earnedFragment = new EarnedTransactionsFragment();
        Objects.requireNonNull(RedeemedTransactionsFragment.Companion);
        this.redeemedFragment = new RedeemedTransactionsFragment();
    }

    @Override // com.GalneVio.features.benefits.fuel.features.transactions.earned.EarnedTransactionsFragment.EarnedItemClickListener
    public void onItemSelected(EarnedTransaction earnedItem) {
        Intrinsics.checkNotNullParameter(earnedItem, "item");
        Intrinsics.checkParameterIsNotNull(this, "$this$findNavController");
        NavController findNavController = NavHostFragment.findNavController(this);
        Intrinsics.checkExpressionValueIsNotNull(findNavController, "NavHostFragment.findNavController(this)");
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        FuelTransactionDirections.Companion companion = FuelTransactionDirections.Companion;
        String id = earnedItem.getId();
        Objects.requireNonNull(companion);
        Intrinsics.checkNotNullParameter(id, "transactionId");
        // Type code 1 makes the detail fragment hide its location block and use the earned label.
        ActivityHelper.navigate(findNavController, requireContext, new FuelTransactionDirections.Action(id, 1));
    }

    @Override // com.GalneVio.features.benefits.fuel.features.transactions.redeemed.RedeemedTransactionsFragment.RedeemedItemClickListener
    public void onItemSelected(FuelRedeemedItem redeemedItem) {
        Intrinsics.checkNotNullParameter(redeemedItem, "item");
        Intrinsics.checkParameterIsNotNull(this, "$this$findNavController");
        NavController findNavController = NavHostFragment.findNavController(this);
        Intrinsics.checkExpressionValueIsNotNull(findNavController, "NavHostFragment.findNavController(this)");
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        FuelTransactionDirections.Companion companion = FuelTransactionDirections.Companion;
        String id = redeemedItem.getId();
        Objects.requireNonNull(companion);
        Intrinsics.checkNotNullParameter(id, "transactionId");
        // Type code 2 makes the detail fragment show its location block and use the redeemed
        // label.
        ActivityHelper.navigate(findNavController, requireContext, new FuelTransactionDirections.Action(id, 2));
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        updateBottomNavVisibility();
        super.onCreateView(layoutInflater, viewGroup, bundle);
        return layoutInflater.inflate(com.BSIN2NSavings17749.R.layout.fragment_fuel_transaction, viewGroup, false);
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        // Views cached for the destroyed hierarchy must be dropped here, or a rebuilt view would
        // get references to the old radio buttons.
        super.onDestroyView();
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Rebinds both reused child fragments to this instance every time a new view is created.
        EarnedTransactionsFragment earnedTransactionsFragment = this.earnedFragment;
        Objects.requireNonNull(earnedTransactionsFragment);
        Intrinsics.checkNotNullParameter(this, "listener");
        earnedTransactionsFragment.listener = this;
        RedeemedTransactionsFragment redeemedTransactionsFragment = this.redeemedFragment;
        Objects.requireNonNull(redeemedTransactionsFragment);
        Intrinsics.checkNotNullParameter(this, "listener");
        redeemedTransactionsFragment.listener = this;
        ((FuelTransactionViewModel) this.viewModel$delegate.getValue()).selectedTab.observe(getViewLifecycleOwner(), new Observer() {
            @Override // unnamed.LiveDataObserver
            public void onChanged(Object o) {
                Integer selectedTab = (Integer) o;
                FuelTransactionFragment fragment = FuelTransactionFragment.this;
                int intValue;
                // A null tab becomes -1 and falls into the unknown-tab branch.
                if (selectedTab != null) {
                    intValue = selectedTab;
                } else {
                    intValue = -1;
                }
                // 0 shows the earned list and 1 the redeemed list; any other value is reported to
                // Crashlytics as an AssertionError and the shown list is left as it is.
                if (intValue != 0) {
                    if (intValue != 1) {
                        AssertionError error = ToStringHelper.newAssertionError("Unknown tab key", "reason", "Unknown tab key");
                        FirebaseCrashlytics.getInstance().recordException(error);
                    } else if (!fragment.redeemedFragment.isVisible()) {
                        FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                        FragmentTransaction transaction = childFragmentManager.beginTransaction();
                        // replace removes whatever child is in fuel_transaction_list_frame first,
                        // so only one list is attached at a time.
                        transaction.replace(com.BSIN2NSavings17749.R.id.fuel_transaction_list_frame, fragment.redeemedFragment);
                        transaction.commit();
                    }
                } else if (!fragment.earnedFragment.isVisible()) {
                    FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                    FragmentTransaction transaction = childFragmentManager.beginTransaction();
                    transaction.replace(com.BSIN2NSavings17749.R.id.fuel_transaction_list_frame, fragment.earnedFragment);
                    transaction.commit();
                }
            }
        });
        ((RadioButton) getCachedView(com.BSIN2NSavings17749.R.id.btn_fuel_earned_rewards)).setOnClickListener(new TabClickListener(0, this));
        ((RadioButton) getCachedView(com.BSIN2NSavings17749.R.id.btn_fuel_redeemed_rewards)).setOnClickListener(new TabClickListener(1, this));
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
}
