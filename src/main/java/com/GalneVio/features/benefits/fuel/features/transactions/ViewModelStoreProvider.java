package com.GalneVio.features.benefits.fuel.features.transactions;

import kotlin.jvm.internal.Intrinsics;
import unnamed.LambdaBase;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import unnamed.ZeroArgFunction;

/**
 * Reads the store from whatever the owner producer returns. That object must implement
 * ViewModelStoreOwner or the cast fails. This is only invoked on the first view model access.
 */
public final class ViewModelStoreProvider extends LambdaBase<ViewModelStore> implements ZeroArgFunction<ViewModelStore> {
    public final ZeroArgFunction ownerProducer;

    public ViewModelStoreProvider(ZeroArgFunction ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }

    @Override
    // unnamed.ZeroArgFunction
    public final ViewModelStore invoke() {
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.ownerProducer.invoke()).getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }
}
