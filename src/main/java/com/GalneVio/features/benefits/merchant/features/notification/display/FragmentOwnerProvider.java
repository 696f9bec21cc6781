/*
 * Wraps a fragment as a no-argument function that returns the same fragment;
 * ViewModelStoreProvider calls it to find the owner whose ViewModelStore holds the view model.
 */
package com.GalneVio.features.benefits.merchant.features.notification.display;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentOwnerProvider extends Lambda<Fragment> implements Function0<Fragment> {
    public final Fragment fragment;
    
    @Override
    public final Fragment invoke() {
        return this.fragment;
    }
    
    public FragmentOwnerProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
