package com.GalneVio.features.benefits.health.provider.presentation;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Returns the fragment itself, so the view model is scoped to this fragment and not to its
 * activity.
 */
public final class ProviderListFragment$ViewModelOwnerProducer extends Lambda<Fragment> implements Function0<Fragment> {
    public final Fragment $this_viewModels;

    @Override
    public final Fragment invoke() {
        return this.$this_viewModels;
    }

    public ProviderListFragment$ViewModelOwnerProducer(Fragment fragment) {
        super(0);
        this.$this_viewModels = fragment;
    }
}
