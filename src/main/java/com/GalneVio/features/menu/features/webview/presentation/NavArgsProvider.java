/*
 * Supplies the fragment's arguments bundle to NavArgsLazy, reading it at each call, so arguments
 * set after construction are seen.
 */
package com.GalneVio.features.menu.features.webview.presentation;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import unnamed.ToStringHelper;

public final class NavArgsProvider extends Lambda<Bundle> implements Function0<Bundle> {

    public final Fragment fragment;

    @Override
    public final Bundle invoke() {
        Fragment owner = this.fragment;
        Bundle arguments = owner.getArguments();
        // A fragment with no arguments makes the call throw IllegalStateException naming that
        // fragment.
        if (arguments == null) {
            throw new IllegalStateException(ToStringHelper.builderOf("Fragment ").append(owner).append(" has null arguments").toString());
        } else {
            return arguments;
        }
    }

    public NavArgsProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
