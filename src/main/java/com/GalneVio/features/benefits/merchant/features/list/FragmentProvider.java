package com.GalneVio.features.benefits.merchant.features.list;

import androidx.fragment.app.Fragment;

import unnamed.LambdaBase;
import unnamed.ZeroArgFunction;

/**
 * Always returns the same fragment. That makes the fragment itself the view model store owner.
 */
public final class FragmentProvider extends LambdaBase<Fragment> implements ZeroArgFunction<Fragment> {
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
