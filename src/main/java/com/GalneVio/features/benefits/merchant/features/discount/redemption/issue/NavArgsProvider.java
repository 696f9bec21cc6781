/*
 * supplies a fragment's arguments bundle as a no-argument function, so navigation arguments can be
 * parsed lazily from it; the bundle is returned unchanged when present.
 */
package com.GalneVio.features.benefits.merchant.features.discount.redemption.issue;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import unnamed.StringUtils;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class NavArgsProvider extends Lambda<Bundle> implements Function0<Bundle> {
    public final Fragment mfragment;

    @Override
    public final Bundle invoke() {
        Bundle arguments = mfragment.getArguments();
        if (arguments != null) {
            return arguments;
        } else {
            // a fragment opened without arguments fails here, on first access to its navigation
            // arguments, and the message names that fragment.
            throw new IllegalStateException(
                    StringUtils.builder("Fragment ").append(mfragment).append(" has null arguments").toString());
        }
    }

    public NavArgsProvider(Fragment func) {
        super(0);
        mfragment = func;
    }
}
