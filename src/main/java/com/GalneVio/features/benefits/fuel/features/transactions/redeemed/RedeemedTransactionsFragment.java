/*
 * Shows the redeemed fuel transactions, wired like the earned tab but fed from the same view model
 * type's redeemed list and state. Row taps reach listener.
 */
package com.GalneVio.features.benefits.fuel.features.transactions.redeemed;

import android.os.Bundle;
import android.view.View;

import com.GalneVio.features.benefits.fuel.features.transactions.FuelTransactionListFragment;

import unnamed.FuelRedeemedItem;
import unnamed.FuelTransactionsHelper;
import unnamed.RedeemedAdapter;

/** The redeemed fuel rewards, page by page; a tap on a row goes to the listener. */
public final class RedeemedTransactionsFragment extends FuelTransactionListFragment implements RedeemedAdapter.RedeemedListener {
    public RedeemedItemClickListener listener;

    public interface RedeemedItemClickListener {
        void onItemSelected(FuelRedeemedItem item);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fragment is the adapter's RedeemedListener, so row taps come back to onItemClick.
        RedeemedAdapter adapter = new RedeemedAdapter(this);
        FuelTransactionsHelper viewModel = showList(view, adapter);
        viewModel.redeemedList.observe(getViewLifecycleOwner(), adapter::submitList);
        viewModel.redeemedState.observe(getViewLifecycleOwner(), adapter::setLoadState);
    }

    @Override
    public void onItemClick(FuelRedeemedItem item) {
        // listener is a public field set from outside, and taps are dropped until it is set.
        if (listener != null) {
            listener.onItemSelected(item);
        }
    }
}
