/*
 * Supplies a fragment's argument bundle on demand, for lazy navigation-argument parsing, and fails
 * loudly instead of returning null.
 */
package com.GalneVio.features.menu.grid.presentation;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import unnamed.ToStringHelper;

public final class ArgumentsGetter extends Lambda<Bundle> implements Function0<Bundle> {
    public final Fragment $this_navArgs;

    public ArgumentsGetter(Fragment fragment) {
        super(0);
        this.$this_navArgs = fragment;
    }

    /**
     * Reads the arguments on each call. If the fragment was started without arguments, it throws
     * an IllegalStateException naming the fragment.
     */
    @Override
    public final Bundle invoke() {
        Bundle arguments = this.$this_navArgs.getArguments();
        if (arguments == null) {
            throw new IllegalStateException(ToStringHelper.createBuilder("Fragment ").append(this.$this_navArgs).append(" has null arguments").toString());
        } else {
            return arguments;
        }
    }
}
