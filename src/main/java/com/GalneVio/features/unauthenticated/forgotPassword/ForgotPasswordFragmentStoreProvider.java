package com.GalneVio.features.unauthenticated.forgotPassword;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * Gets the store from whatever the owner producer returns. That object must be a ViewModelStoreOwner, or the
 * cast throws ClassCastException.
 */
public final class ForgotPasswordFragmentStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
   public final Function0 $ownerProducer;

   public ForgotPasswordFragmentStoreProvider(Function0 $ownerProducer) {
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
