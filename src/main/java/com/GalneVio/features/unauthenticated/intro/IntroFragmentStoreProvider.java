package com.GalneVio.features.unauthenticated.intro;

import kotlin.jvm.internal.Intrinsics;
import unnamed.h21;
import unnamed.o31;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * Gets the store from whatever the owner producer returns. That object must be a ViewModelStoreOwner, or the
 * cast throws ClassCastException.
 */
public final class IntroFragmentStoreProvider extends o31<ViewModelStore> implements h21<ViewModelStore> {
   public final h21 $ownerProducer;

   public IntroFragmentStoreProvider(h21 $ownerProducer) {
      super(0);
      this.$ownerProducer = $ownerProducer;
   }

   @Override
   public final ViewModelStore invoke() {
      Object owner = this.$ownerProducer.invoke();
      ViewModelStore viewModelStore = ((ViewModelStoreOwner)owner).getViewModelStore();
      Intrinsics.checkNotNullExpressionValue(viewModelStore, "ownerProducer().viewModelStore");
      return viewModelStore;
   }
}
