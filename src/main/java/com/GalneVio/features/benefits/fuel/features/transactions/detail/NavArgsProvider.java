/*
 * Supplies the fragment's arguments bundle to the NavArgsLazy in FuelTransactionDetailFragment.
 * When no arguments were set, it throws an IllegalStateException that names the fragment.
 */
package com.GalneVio.features.benefits.fuel.features.transactions.detail;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import android.os.Bundle;

import androidx.fragment.app.Fragment;


public final class NavArgsProvider extends Lambda<Bundle> implements Function0<Bundle> {
    public final Fragment fragment;

    public NavArgsProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Bundle invoke() {
        Bundle arguments = this.fragment.getArguments();
        if (arguments != null) {
            return arguments;
        }
        // Throwing here makes the first getTransactionArgs call fail instead of returning args
        // with missing fields.
        throw new IllegalStateException("Fragment " + this.fragment + " has null arguments");
    }
}
