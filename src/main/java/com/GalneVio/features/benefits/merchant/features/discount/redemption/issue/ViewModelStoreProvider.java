package com.GalneVio.features.benefits.merchant.features.discount.redemption.issue;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * each call runs the owner producer, casts its result to ViewModelStoreOwner and returns that
 * owner's store, so the store is fetched only when the lazy view model asks for it.
 */
public final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    public final Function0 ownerProducer;

    @Override
    public final ViewModelStore invoke() {
        // the cast throws ClassCastException if the producer yields no ViewModelStoreOwner; a
        // fragment is one, so FragmentProvider fits.
        ViewModelStore viewModelStore = ((ViewModelStoreOwner)this.ownerProducer.invoke()).getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }

    public ViewModelStoreProvider(Function0 func) {
        super(0);
        this.ownerProducer = func;
    }
}
