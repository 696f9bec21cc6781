package com.GalneVio.features.menu.features.custom.presentation;

import androidx.fragment.app.Fragment;

import unnamed.h21;
import unnamed.o31;

/**
 * Returns the fragment it was built with. That fragment is the owner whose view model store is
 * used.
 */
public final class OwnerFragmentProvider extends o31<Fragment> implements h21<Fragment> {
    public final Fragment fragment;

    public OwnerFragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Fragment invoke() {
        return this.fragment;
    }
}
