/*
 * Zero-argument function that returns the fragment it was built with, used as the owner producer
 * when the badge fragment's view model is created lazily.
 */
package com.GalneVio.features.dev.experimental.data.badges.presentation;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import androidx.fragment.app.Fragment;


public final class FragmentOwner extends Lambda<Fragment> implements Function0<Fragment> {
    public final Fragment fragment;

    public FragmentOwner(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Fragment invoke() {
        return this.fragment;
    }
}
