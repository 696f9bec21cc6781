package com.GalneVio.features.unauthenticated.forgotPassword;

import unnamed.h21;
import unnamed.n31;
import unnamed.o31;
import unnamed.qf;
import unnamed.rf;

/**
 * Gets the store from whatever the owner producer returns. That object must be of type rf, or the
 * cast throws ClassCastException.
 */
public final class ForgotPasswordFragmentStoreProvider extends o31 implements h21<qf> {
   public final h21 $ownerProducer;

   public ForgotPasswordFragmentStoreProvider(h21 $ownerProducer) {
      super(0);
      this.$ownerProducer = $ownerProducer;
   }

   @Override
   public final qf invoke() {

      rf owner = (rf)$ownerProducer.invoke();
      qf viewModelStore = owner.getViewModelStore();
      n31.e(viewModelStore, "ownerProducer().viewModelStore");
      return viewModelStore;
   }
}
