package com.GalneVio.features.unauthenticated.intro;

import androidx.fragment.app.Fragment;

import unnamed.h21;
import unnamed.o31;

/**
 * Returns the fragment it was built with, so the view model lives in that fragment's own store.
 */
public final class IntroFragmentOwnerProvider extends o31<Fragment> implements h21<Fragment> {
   public final Fragment $this_viewModels;

   public IntroFragmentOwnerProvider(Fragment fragment) {
      super(0);
      this.$this_viewModels = fragment;
   }

   @Override
   public final Fragment invoke() {
      return this.$this_viewModels;
   }
}
