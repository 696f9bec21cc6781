/*
 * Returns the fragment given at construction, so ViewModelStoreProvider takes the view model store
 * from FuelTransactionDetailFragment itself rather than from its activity.
 */
package com.GalneVio.features.benefits.fuel.features.transactions.detail;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import androidx.fragment.app.Fragment;


public final class OwnerFragmentProvider extends Lambda<Fragment> implements Function0<Fragment> {
    public final Fragment fragment;

    public OwnerFragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Fragment invoke() {
        return this.fragment;
    }
}
