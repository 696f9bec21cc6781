package com.GalneVio.features.menu.features.webview.presentation;

import kotlin.jvm.internal.Intrinsics;
import unnamed.h21;
import unnamed.o31;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * Calls the owner producer each time and returns that owner's view model store. The owner must be
 * a ViewModelStoreOwner, or the cast throws.
 */
public final class ViewModelStoreProvider extends o31<ViewModelStore> implements h21<ViewModelStore> {

    public final h21 ownerProducer;

    @Override
    public final ViewModelStore invoke() {
        ViewModelStore viewModelStore =((ViewModelStoreOwner)this.ownerProducer.invoke()).getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }

    public ViewModelStoreProvider(h21 ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }
}
