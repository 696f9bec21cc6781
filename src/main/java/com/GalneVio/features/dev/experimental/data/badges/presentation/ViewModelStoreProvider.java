package com.GalneVio.features.dev.experimental.data.badges.presentation;

import unnamed.LambdaBase;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import unnamed.ZeroArgFunction;

/**
 * Resolves the owner on every invoke. The producer must return a ViewModelStoreOwner, or the cast
 * throws ClassCastException.
 */
public final class ViewModelStoreProvider extends LambdaBase<ViewModelStore> implements ZeroArgFunction<ViewModelStore> {
    public final ZeroArgFunction ownerProducer;

    @Override
    public final ViewModelStore invoke() {
        ViewModelStore viewModelStore = ((ViewModelStoreOwner)this.ownerProducer.invoke()).getViewModelStore();
        return viewModelStore;
    }

    public ViewModelStoreProvider(ZeroArgFunction ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }
}
