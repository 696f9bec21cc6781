/*
 * Function0 that yields the ViewModelStore of whatever owner its producer returns, and resolves
 * that owner on each call instead of at construction.
 */
package com.GalneVio.features.benefits.fuel.features.transactions;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

public final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    public final Function0 ownerProducer;

    public ViewModelStoreProvider(Function0 ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }

    @Override
    // kotlin.jvm.functions.Function0
    public final ViewModelStore invoke() {
        // The producer's result is cast to ViewModelStoreOwner, so it must return a fragment or
        // another store owner; a null store makes the Kotlin intrinsics check throw a
        // NullPointerException.
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.ownerProducer.invoke()).getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }
}
