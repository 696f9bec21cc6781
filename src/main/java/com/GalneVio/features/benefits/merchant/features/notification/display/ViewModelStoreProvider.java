/*
 * Resolves a ViewModelStore lazily: each invoke calls the wrapped producer, casts its result to
 * ViewModelStoreOwner and returns that owner's store. MerchantNotificationFragment pairs it with
 * FragmentOwnerProvider, so its view model lives in the fragment's own store.
 */
package com.GalneVio.features.benefits.merchant.features.notification.display;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

public final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    public final Function0 ownerProducer;
    
    @Override
    public final ViewModelStore invoke() {
        // A producer whose result is not a ViewModelStoreOwner makes this cast throw
        // ClassCastException.
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.ownerProducer.invoke()).getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }
    
    public ViewModelStoreProvider(Function0 function0) {
        super(0);
        this.ownerProducer = function0;
    }
}
