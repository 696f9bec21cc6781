package com.GalneVio.features.benefits.fuel.features.transactions.detail;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import unnamed.LambdaBase;
import unnamed.ZeroArgFunction;

/**
 * Supplies the Bundle that NavArgsLazy turns into FuelTransactionDetailArgs. Throws
 * IllegalStateException, naming the fragment, if it was opened without arguments.
 */
public final class NavArgsProvider extends LambdaBase<Bundle> implements ZeroArgFunction<Bundle> {
    public final Fragment fragment;

    public NavArgsProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override // unnamed.ZeroArgFunction
    public final Bundle invoke() {
        Bundle arguments = this.fragment.getArguments();
        if (arguments != null) {
            return arguments;
        }
        throw new IllegalStateException("Fragment " + this.fragment + " has null arguments");
    }
}
