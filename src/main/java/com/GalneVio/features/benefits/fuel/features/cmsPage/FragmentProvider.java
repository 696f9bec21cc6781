package com.GalneVio.features.benefits.fuel.features.cmsPage;

import androidx.fragment.app.Fragment;

import unnamed.ZeroArgFunction;
import unnamed.LambdaBase;

/**
 * Always returns the fragment it was built with. It serves as the owner whose ViewModelStore holds
 * the view model.
 */
public final class FragmentProvider extends LambdaBase<Fragment> implements ZeroArgFunction<Fragment> {
    public final Fragment fragment;

    @Override
    public final Fragment invoke() {
        return this.fragment;
    }

    public FragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
