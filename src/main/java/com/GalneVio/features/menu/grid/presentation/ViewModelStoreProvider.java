/*
 * Turns a producer of a ViewModelStoreOwner into a producer of that owner's ViewModelStore, so the
 * store is looked up only when the view model is first needed.
 */
package com.GalneVio.features.menu.grid.presentation;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

public final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    public final Function0 $ownerProducer;

    public ViewModelStoreProvider(Function0 ownerProducer) {
        super(0);
        this.$ownerProducer = ownerProducer;
    }

    /**
     * Calls the owner producer each time and casts its result. A producer returning anything other
     * than a ViewModelStoreOwner causes a ClassCastException here.
     */
    @Override
    public final ViewModelStore invoke() {
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.$ownerProducer.invoke()).getViewModelStore();
        return viewModelStore;
    }
}
