package com.GalneVio.features.menu.grid.presentation;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import unnamed.LambdaBase;
import unnamed.ZeroArgFunction;
import unnamed.ToStringHelper;

/**
 * Supplies the fragment's arguments to NavArgsLazy. Throws IllegalStateException naming the
 * fragment when no arguments were set.
 */
public final class ArgumentsGetter extends LambdaBase<Bundle> implements ZeroArgFunction<Bundle> {
    public final Fragment $this_navArgs;

    public ArgumentsGetter(Fragment fragment) {
        super(0);
        this.$this_navArgs = fragment;
    }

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
