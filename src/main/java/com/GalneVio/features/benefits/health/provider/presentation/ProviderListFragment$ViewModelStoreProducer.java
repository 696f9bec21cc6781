package com.GalneVio.features.benefits.health.provider.presentation;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Resolves the owner each time it is invoked and returns that owner's store. The owner must be a
 * ViewModelStoreOwner or the cast fails.
 */
public final class ProviderListFragment$ViewModelStoreProducer extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    public final Function0 $ownerProducer;

    @Override
    public final ViewModelStore invoke() {
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.$ownerProducer.invoke()).getViewModelStore();
        return viewModelStore;
    }

    public ProviderListFragment$ViewModelStoreProducer(Function0 ownerProducer) {
        super(0);
        this.$ownerProducer = ownerProducer;
    }
}
