/*
 * Shows the earned fuel transactions. The adapter gets its pages and load state from the
 * fragment's view model, and row taps are passed to whoever set listener.
 */
package com.GalneVio.features.benefits.fuel.features.transactions.earned;

import android.os.Bundle;
import android.view.View;

import com.GalneVio.features.benefits.fuel.features.transactions.FuelTransactionListFragment;

import unnamed.EarnedItemAdapter;
import unnamed.EarnedTransaction;
import unnamed.FuelTransactionsHelper;

/** The earned fuel rewards, page by page; a tap on a row goes to the listener. */
public final class EarnedTransactionsFragment extends FuelTransactionListFragment implements EarnedItemAdapter.OnItemClickListener {
    public EarnedItemClickListener listener;

    public interface EarnedItemClickListener {
        void onItemSelected(EarnedTransaction item);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EarnedItemAdapter adapter = new EarnedItemAdapter(this);
        FuelTransactionsHelper viewModel = showList(view, adapter);
        // Both observers follow the view's lifecycle, so they stop when the view is destroyed, and
        // a recreated view registers fresh ones.
        viewModel.earnedList.observe(getViewLifecycleOwner(), adapter::submitList);
        viewModel.earnedState.observe(getViewLifecycleOwner(), adapter::setLoadState);
    }

    @Override
    public void onItemClick(EarnedTransaction item) {
        // With no listener set, a tap is ignored.
        if (listener != null) {
            listener.onItemSelected(item);
        }
    }
}
