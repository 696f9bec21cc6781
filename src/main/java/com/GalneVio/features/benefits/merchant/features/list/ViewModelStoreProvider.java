package com.GalneVio.features.benefits.merchant.features.list;

import kotlin.jvm.internal.Intrinsics;
import unnamed.LambdaBase;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import unnamed.ZeroArgFunction;

/**
 * Reads the view model store from whatever the owner producer returns. That object must be a
 * ViewModelStoreOwner, and a null store fails the check.
 */
public final class ViewModelStoreProvider extends LambdaBase<ViewModelStore> implements ZeroArgFunction<ViewModelStore> {
    public final ZeroArgFunction $ownerProducer;

    @Override
    public final ViewModelStore invoke() {
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.$ownerProducer.invoke()).getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }

    public ViewModelStoreProvider(ZeroArgFunction ownerProducer) {
        super(0);
        this.$ownerProducer = ownerProducer;
    }
}
