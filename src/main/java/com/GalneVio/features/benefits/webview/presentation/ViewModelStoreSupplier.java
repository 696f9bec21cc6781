package com.GalneVio.features.benefits.webview.presentation;

import unnamed.h21;
import unnamed.n31;
import unnamed.o31;
import unnamed.qf;
import unnamed.rf;

public final class ViewModelStoreSupplier extends o31 implements h21<qf> {
    public final h21 $ownerProducer;

    public ViewModelStoreSupplier(h21 ownerProducer) {
        super(0);
        this.$ownerProducer = ownerProducer;
    }

    @Override
    public final qf invoke() {
        // The owner is read again on every call and must implement rf, otherwise the cast throws
        // ClassCastException.
        qf viewModelStore = ((rf) this.$ownerProducer.invoke()).getViewModelStore();
        n31.e(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }
}
