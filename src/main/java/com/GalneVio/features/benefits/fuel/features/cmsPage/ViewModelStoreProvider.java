/*
 * Resolves a ViewModelStore on demand. Each invoke calls the owner producer, casts its result to
 * ViewModelStoreOwner and returns that owner's store, so the lookup uses whatever owner the
 * producer gives at that moment.
 */
package com.GalneVio.features.benefits.fuel.features.cmsPage;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

public final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    public final Function0 ownerProducer;

    public ViewModelStoreProvider(Function0 $ownerProducer) {
        super(0);
        this.ownerProducer = $ownerProducer;
    }

    @Override
    public final ViewModelStore invoke() {
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.ownerProducer.invoke()).getViewModelStore();
        // A null store from the owner fails here with a NullPointerException rather than being
        // passed on to the view-model lazy.
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }
}
