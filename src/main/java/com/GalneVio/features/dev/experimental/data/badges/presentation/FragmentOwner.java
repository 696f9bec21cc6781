package com.GalneVio.features.dev.experimental.data.badges.presentation;

import androidx.fragment.app.Fragment;

import unnamed.LambdaBase;
import unnamed.ZeroArgFunction;

/**
 * Returns the same fragment on every call. It is used as the owner for ViewModel scoping.
 */
public final class FragmentOwner extends LambdaBase<Fragment> implements ZeroArgFunction<Fragment> {
    public final Fragment fragment;

    public FragmentOwner(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Fragment invoke() {
        return this.fragment;
    }
}
