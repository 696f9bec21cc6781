/*
 * Returns the fragment it was built with on every call, so that ViewModelStoreProvider can ask
 * that fragment for its own store.
 */
package com.GalneVio.features.benefits.merchant.features.list;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import androidx.fragment.app.Fragment;


public final class FragmentProvider extends Lambda<Fragment> implements Function0<Fragment> {
    public final Fragment $this_viewModels;

    @Override
    public final Fragment invoke() {
        return this.$this_viewModels;
    }

    public FragmentProvider(Fragment fragment) {
        super(0);
        this.$this_viewModels = fragment;
    }
}
