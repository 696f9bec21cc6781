package com.GalneVio.features.unauthenticated.forgotPassword;

import kotlin.jvm.internal.Intrinsics;
import unnamed.h21;
import unnamed.o31;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * Gets the store from whatever the owner producer returns. That object must be a ViewModelStoreOwner, or the
 * cast throws ClassCastException.
 */
public final class ForgotPasswordFragmentStoreProvider extends o31<ViewModelStore> implements h21<ViewModelStore> {
   public final h21 $ownerProducer;

   public ForgotPasswordFragmentStoreProvider(h21 $ownerProducer) {
      super(0);
      this.$ownerProducer = $ownerProducer;
   }

   @Override
   public final ViewModelStore invoke() {

      ViewModelStoreOwner owner = (ViewModelStoreOwner)$ownerProducer.invoke();
      ViewModelStore viewModelStore = owner.getViewModelStore();
      Intrinsics.checkNotNullExpressionValue(viewModelStore, "ownerProducer().viewModelStore");
      return viewModelStore;
   }
}
