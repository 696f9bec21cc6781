/*
 * Supplies the fragment it was built with, so that lazy view-model creation can use that fragment
 * as the owner of the store.
 */
package com.GalneVio.features.menu.grid.presentation;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import androidx.fragment.app.Fragment;


public final class SelfFragmentProvider extends Lambda<Fragment> implements Function0<Fragment> {
    public final Fragment $this_viewModels;

    public SelfFragmentProvider(Fragment fragment) {
        super(0);
        this.$this_viewModels = fragment;
    }

    /**
     * Returns the same fragment reference on every call. No lookup or copying is done.
     */
    @Override
    public final Fragment invoke() {
        return this.$this_viewModels;
    }
}
