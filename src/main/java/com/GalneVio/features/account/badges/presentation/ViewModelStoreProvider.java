/*
 * A zero-argument function that returns the ViewModelStore of the owner its producer gives,
 * calling the producer on each invoke. The producer's result must be a ViewModelStoreOwner or the
 * cast fails, and a null store throws at the check.
 */
package com.GalneVio.features.account.badges.presentation;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

public final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    public final Function0 ownerProducer;

    public ViewModelStoreProvider(Function0 ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }

    @Override
    public final ViewModelStore invoke() {
        ViewModelStore viewModelStoreTemp = ((ViewModelStoreOwner) this.ownerProducer.invoke()).getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStoreTemp, "ownerProducer().viewModelStore");
        return viewModelStoreTemp;
    }
}
