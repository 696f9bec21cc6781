package com.GalneVio.features.menu.features.webview.presentation;

import unnamed.h21;
import unnamed.n31;
import unnamed.o31;
import unnamed.qf;
import unnamed.rf;

/**
 * Calls the owner producer each time and returns that owner's view model store. The owner must be
 * an rf, or the cast throws.
 */
public final class ViewModelStoreProvider extends o31 implements h21<qf> {

    public final h21 ownerProducer;

    @Override
    public final qf invoke() {
        qf viewModelStore =((rf)this.ownerProducer.invoke()).getViewModelStore();
        n31.e(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }

    public ViewModelStoreProvider(h21 ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }
}
