/*
 * Zero-argument function that asks the wrapped owner producer for its owner and returns that
 * owner's ViewModelStore, so the store is looked up only when the view model is created.
 */
package com.GalneVio.features.dev.experimental.data.badges.presentation;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

public final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    public final Function0 ownerProducer;

    @Override
    public final ViewModelStore invoke() {
        // The producer's result is cast to ViewModelStoreOwner, so it must return one, or the cast
        // throws a ClassCastException.
        ViewModelStore viewModelStore = ((ViewModelStoreOwner)this.ownerProducer.invoke()).getViewModelStore();
        return viewModelStore;
    }

    public ViewModelStoreProvider(Function0 ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }
}
