package com.GalneVio.features.benefits.fuel.features.transactions.detail;

import kotlin.jvm.internal.Intrinsics;
import unnamed.LambdaBase;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import unnamed.ZeroArgFunction;

/**
 * Reads the store from the object the owner producer returns. That object must implement
 * ViewModelStoreOwner or the cast fails. This only runs when the view model is first accessed.
 */
public final class ViewModelStoreProvider extends LambdaBase<ViewModelStore> implements ZeroArgFunction<ViewModelStore> {
    public final ZeroArgFunction ownerProducer;

    public ViewModelStoreProvider(ZeroArgFunction ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }

    @Override // unnamed.ZeroArgFunction
    public final ViewModelStore invoke() {
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.ownerProducer.invoke()).getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }
}
