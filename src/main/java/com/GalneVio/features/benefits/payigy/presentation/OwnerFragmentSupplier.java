/*
 * Hands back the fragment it was built with, so PayigyWebViewFragment's view model is kept in that
 * fragment's own ViewModelStore.
 */
package com.GalneVio.features.benefits.payigy.presentation;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import androidx.fragment.app.Fragment;


public final class OwnerFragmentSupplier extends Lambda<Fragment> implements Function0<Fragment> {
    public final Fragment $this_viewModels;

    public OwnerFragmentSupplier(Fragment fragment) {
        super(0);
        this.$this_viewModels = fragment;
    }

    @Override
    public final Fragment invoke() {
        return this.$this_viewModels;
    }
}
