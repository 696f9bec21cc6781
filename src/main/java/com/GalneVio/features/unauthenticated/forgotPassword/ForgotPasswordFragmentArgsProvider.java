/*
 * Supplies a fragment's argument bundle to a navigation-args lazy. It throws IllegalStateException
 * naming the fragment when the bundle is null, so a fragment created without arguments fails on
 * the first args read.
 */
package com.GalneVio.features.unauthenticated.forgotPassword;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import android.os.Bundle;

import androidx.fragment.app.Fragment;


public final class ForgotPasswordFragmentArgsProvider extends Lambda<Bundle> implements Function0<Bundle> {
   /**
    * Its getArguments is read on every invoke, not captured at construction.
    */
   public final Fragment $this_navArgs;

   public ForgotPasswordFragmentArgsProvider(Fragment fragment) {
      super(0);
      this.$this_navArgs = fragment;
   }

   @Override
   public final Bundle invoke() {
      Bundle arguments = this.$this_navArgs.getArguments();
      if (arguments == null) {
         throw new IllegalStateException("Fragment " + this.$this_navArgs + " has null arguments");
      } else {
         return arguments;
      }
   }
}
