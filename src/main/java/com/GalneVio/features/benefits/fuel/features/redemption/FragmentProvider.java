package com.GalneVio.features.benefits.fuel.features.redemption;

import androidx.fragment.app.Fragment;

import unnamed.LambdaBase;
import unnamed.ZeroArgFunction;

/**
 * Always returns the same fragment, which ViewModelStoreProvider then uses as the view model store
 * owner.
 */
public final class FragmentProvider extends LambdaBase<Fragment> implements ZeroArgFunction<Fragment> {
    public final Fragment fragment;

    @Override
    public final Fragment invoke() {
        return this.fragment;
    }

        public FragmentProvider(Fragment $receiver) {
        super(0);
        this.fragment= $receiver;
    }
}
