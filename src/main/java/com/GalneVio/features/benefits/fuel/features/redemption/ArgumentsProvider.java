/*
 * Supplies a fragment's arguments Bundle on demand, for NavArgsLazy to build typed navigation
 * arguments from. It throws IllegalStateException instead of returning null, naming the fragment
 * in the message.
 */
package com.GalneVio.features.benefits.fuel.features.redemption;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import unnamed.ToStringHelper;

public final class ArgumentsProvider extends Lambda<Bundle> implements Function0<Bundle> {
    public final Fragment fragment;

    @Override
    public final Bundle invoke() {
        Bundle arguments = this.fragment.getArguments();
        // A fragment created without arguments fails here, at the first navigation-argument read,
        // rather than later with a null Bundle.
        if (arguments == null) {
            throw new IllegalStateException(ToStringHelper.builder("Fragment ").append(this.fragment).append(" has null arguments")
                    .toString());
        }
        return arguments;
    }

    public ArgumentsProvider(Fragment $receiver) {
        super(0);
        this.fragment = $receiver;
    }
}
