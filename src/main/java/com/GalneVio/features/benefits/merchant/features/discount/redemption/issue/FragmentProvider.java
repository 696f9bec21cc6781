/*
 * a no-argument function that returns the fragment passed to its constructor on every call; the
 * fragment uses it as the owner producer when its view model store is looked up.
 */
package com.GalneVio.features.benefits.merchant.features.discount.redemption.issue;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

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
