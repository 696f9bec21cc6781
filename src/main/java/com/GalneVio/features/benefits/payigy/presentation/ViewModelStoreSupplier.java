package com.GalneVio.features.benefits.payigy.presentation;

import kotlin.jvm.internal.Intrinsics;
import unnamed.h21;
import unnamed.o31;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

public final class ViewModelStoreSupplier extends o31<ViewModelStore> implements h21<ViewModelStore> {
    public final h21 $ownerProducer;

    public ViewModelStoreSupplier(h21 ownerProducer) {
        super(0);
        this.$ownerProducer = ownerProducer;
    }

    @Override
    public final ViewModelStore invoke() {
        // The owner is read again on every call and must implement ViewModelStoreOwner, otherwise the cast throws
        // ClassCastException.
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.$ownerProducer.invoke()).getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }
}
