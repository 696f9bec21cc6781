package com.GalneVio.features.benefits.fuel.features.transactions.detail;

import androidx.fragment.app.Fragment;

import unnamed.LambdaBase;
import unnamed.ZeroArgFunction;

/**
 * Returns the detail fragment itself as the store owner, so its view model is scoped to that
 * fragment and not to the activity.
 */
public final class OwnerFragmentProvider extends LambdaBase<Fragment> implements ZeroArgFunction<Fragment> {
    public final Fragment fragment;

    public OwnerFragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override // unnamed.ZeroArgFunction
    public final Fragment invoke() {
        return this.fragment;
    }
}
