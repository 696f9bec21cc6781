package com.GalneVio.features.menu.grid.presentation;

import unnamed.LambdaBase;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import unnamed.ZeroArgFunction;

/**
 * Resolves the owner on every call and returns its store. The producer must yield a
 * ViewModelStoreOwner, or the cast fails.
 */
public final class ViewModelStoreProvider extends LambdaBase<ViewModelStore> implements ZeroArgFunction<ViewModelStore> {
    public final ZeroArgFunction $ownerProducer;

    public ViewModelStoreProvider(ZeroArgFunction ownerProducer) {
        super(0);
        this.$ownerProducer = ownerProducer;
    }

    @Override
    public final ViewModelStore invoke() {
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.$ownerProducer.invoke()).getViewModelStore();
        return viewModelStore;
    }
}
