/*
 * Returns the fragment it was built with. The intro store provider uses it as the
 * ViewModelStoreOwner, which scopes the view model to that fragment.
 */
package com.GalneVio.features.unauthenticated.intro;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import androidx.fragment.app.Fragment;


public final class IntroFragmentOwnerProvider extends Lambda<Fragment> implements Function0<Fragment> {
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
