/*
 * Supplies the fragment's arguments Bundle to NavArgsLazy, which reads navigation arguments from
 * it on first access. A fragment without arguments gets an IllegalStateException naming the
 * fragment, never a null Bundle.
 */
package com.GalneVio.features.benefits.fuel.features.cmsPage;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import unnamed.ToStringHelper;

public final class NavArgsProvider extends Lambda<Bundle> implements Function0<Bundle> {
    public final Fragment fragment;

    public NavArgsProvider(Fragment $fragment) {
        super(0);
        this.fragment = $fragment;
    }

    @Override
    public final Bundle invoke() {
        Bundle arguments = this.fragment.getArguments();
        if (arguments == null) {
            throw new IllegalStateException(ToStringHelper.newBuilder("Fragment ").append(this.fragment)
                    .append(" has null arguments").toString());
        } else {
            return arguments;
        }
    }
}
