package com.GalneVio.features.unauthenticated.intro;

import unnamed.h21;
import unnamed.n31;
import unnamed.o31;
import unnamed.qf;
import unnamed.rf;

/**
 * Gets the store from whatever the owner producer returns. That object must be of type rf, or the
 * cast throws ClassCastException.
 */
public final class IntroFragmentStoreProvider extends o31 implements h21<qf> {
   public final h21 $ownerProducer;

   public IntroFragmentStoreProvider(h21 $ownerProducer) {
      super(0);
      this.$ownerProducer = $ownerProducer;
   }

   @Override
   public final qf invoke() {
      Object owner = this.$ownerProducer.invoke();
      qf viewModelStore = ((rf)owner).getViewModelStore();
      n31.e(viewModelStore, "ownerProducer().viewModelStore");
      return viewModelStore;
   }
}
