package com.GalneVio.features.menu.grid.presentation;

import androidx.fragment.app.Fragment;

import unnamed.LambdaBase;
import unnamed.ZeroArgFunction;

/**
 * Returns the fragment itself, so the view model is scoped to this fragment and not its activity.
 */
public final class SelfFragmentProvider extends LambdaBase<Fragment> implements ZeroArgFunction<Fragment> {
    public final Fragment $this_viewModels;

    public SelfFragmentProvider(Fragment fragment) {
        super(0);
        this.$this_viewModels = fragment;
    }

    @Override
    public final Fragment invoke() {
        return this.$this_viewModels;
    }
}
