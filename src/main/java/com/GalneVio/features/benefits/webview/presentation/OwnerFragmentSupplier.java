package com.GalneVio.features.benefits.webview.presentation;

import androidx.fragment.app.Fragment;

import unnamed.h21;
import unnamed.o31;

public final class OwnerFragmentSupplier extends o31<Fragment> implements h21<Fragment> {
    public final Fragment $this_viewModels;

    public OwnerFragmentSupplier(Fragment fragment) {
        super(0);
        this.$this_viewModels = fragment;
    }

    /**
     * Returns the fragment it was built with, so view models live in that fragment's own store.
     */
    @Override
    public final Fragment invoke() {
        return this.$this_viewModels;
    }
}
