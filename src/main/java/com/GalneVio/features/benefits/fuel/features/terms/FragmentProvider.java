/*
 * Zero-argument function returning the fragment it was given; FuelPlaidTermsFragment wraps it in
 * ViewModelStoreProvider so its view model is kept in that fragment's own store.
 */
package com.GalneVio.features.benefits.fuel.features.terms;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import androidx.fragment.app.Fragment;


 public final class FragmentProvider extends Lambda<Fragment> implements Function0<Fragment> {
    public final  Fragment fragment;

         @Override
        public final Fragment invoke() {
             return  this.fragment;
         }

       public FragmentProvider( Fragment $receiver) {
             super(0);
             this.fragment = $receiver;
         }
     }
