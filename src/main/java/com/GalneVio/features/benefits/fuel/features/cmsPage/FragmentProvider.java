/*
 * Wraps one fragment in a no-argument Kotlin function that returns that same fragment on every
 * call, so it can act as the owner producer for view-model store lookups.
 */
package com.GalneVio.features.benefits.fuel.features.cmsPage;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import androidx.fragment.app.Fragment;


public final class FragmentProvider extends Lambda<Fragment> implements Function0<Fragment> {
    public final Fragment fragment;

    @Override
    public final Fragment invoke() {
        return this.fragment;
    }

    public FragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
