/*
 * Function0 that returns the fragment given at construction, so ViewModelStoreProvider can take
 * the view model store from FuelTransactionFragment itself.
 */
package com.GalneVio.features.benefits.fuel.features.transactions;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import androidx.fragment.app.Fragment;


public final class OwnerFragmentProvider extends Lambda<Fragment> implements Function0<Fragment> {
    public final Fragment fragment;

    public OwnerFragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Fragment invoke() {
        return this.fragment;
    }
}
