/*
 * Wraps a fragment in a no-argument Kotlin function that returns that same fragment on each call,
 * so lazy view-model code can ask for the owner only when it needs it.
 */
package com.GalneVio.features.benefits.fuel.presentation;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentOwnerProvider extends Lambda<Fragment> implements Function0<Fragment> {
    public final Fragment fragment;

    public FragmentOwnerProvider(Fragment fragment2) {
        super(0);
        this.fragment = fragment2;
    }

    @Override
    public final Fragment invoke() {
        return this.fragment;
    }
}
