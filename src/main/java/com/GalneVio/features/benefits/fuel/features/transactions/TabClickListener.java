/*
 * Click handler for the two tab radio buttons that passes its fixed tab index, 0 or 1, to
 * selectTab on the FuelTransactionFragment view model.
 */
package com.GalneVio.features.benefits.fuel.features.transactions;

import android.view.View;

import unnamed.FuelTransactionViewModel;

public final class TabClickListener implements View.OnClickListener {
    public final int tab;
    /**
     * Typed as Object and cast to FuelTransactionFragment on every click, so only that fragment
     * may be passed in.
     */
    public final Object fragment;

    public TabClickListener(int i, Object fragment) {
        this.tab = i;
        this.fragment = fragment;
    }

    @Override
    // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.tab;
        if (i == 0) {
            ((FuelTransactionViewModel) ((FuelTransactionFragment) this.fragment).viewModel$delegate.getValue()).selectTab(0);
        } else if (i == 1) {
            ((FuelTransactionViewModel) ((FuelTransactionFragment) this.fragment).viewModel$delegate.getValue()).selectTab(1);
        } else {
            throw null;
        }
    }
}
