/*
 * Supplies a fragment's arguments Bundle on demand as a no-argument function and fails fast with
 * IllegalStateException when the fragment has none. MerchantNotificationFragment gives it to
 * NavArgsLazy, so the arguments are only read when FragmentArgs is first requested.
 */
package com.GalneVio.features.benefits.merchant.features.notification.display;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import unnamed.StringUtils;

public final class FragmentArgumentsProvider extends Lambda<Bundle> implements Function0<Bundle> {
    
    public final Fragment fragment;
    
    @Override public final Bundle invoke() {
        Bundle arguments = fragment.getArguments();
        if (arguments != null) {
            return arguments;
        }
        throw new IllegalStateException(StringUtils.newStringBuilder("Fragment ").append(fragment).append(" has null arguments").toString());
    }
    
    public FragmentArgumentsProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
