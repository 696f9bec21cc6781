package com.GalneVio.features.unauthenticated.forgotPassword;

import androidx.fragment.app.Fragment;

import unnamed.h21;
import unnamed.o31;

/**
 * Returns the fragment it was built with, so the view model is stored in that fragment's own
 * store.
 */
public final class ForgotPasswordFragmentOwnerProvider extends o31<Fragment> implements h21<Fragment> {
   public final Fragment $this_viewModels;

   public ForgotPasswordFragmentOwnerProvider(Fragment fragment) {
      super(0);
      this.$this_viewModels = fragment;
   }

   @Override
   public final Fragment invoke() {
      return this.$this_viewModels;
   }
}
