/*
 * Supplies the fragment's arguments Bundle each time it is invoked, for NavArgsLazy in
 * BenefitWebViewFragment. A fragment without arguments causes an IllegalStateException that names
 * that fragment.
 */
package com.GalneVio.features.benefits.webview.presentation;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import android.os.Bundle;

import androidx.fragment.app.Fragment;


public final class FragmentArgumentsSupplier extends Lambda<Bundle> implements Function0<Bundle> {
    public final Fragment $this_navArgs;

    public FragmentArgumentsSupplier(Fragment fragment) {
        super(0);
        this.$this_navArgs = fragment;
    }

    @Override
    public final Bundle invoke() {
        // The arguments are read at call time rather than in the constructor, so arguments set
        // after construction are seen.
        Bundle arguments = this.$this_navArgs.getArguments();
        if (arguments == null) {
            throw new IllegalStateException("Fragment " + this.$this_navArgs + " has null arguments");
        } else {
            return arguments;
        }
    }
}
