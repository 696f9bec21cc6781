/*
 * Supplies the fragment's arguments Bundle on demand; MerchantListFragment hands it to
 * NavArgsLazy, which calls invoke when the navigation arguments are first read.
 */
package com.GalneVio.features.benefits.merchant.features.list;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import unnamed.ToStringHelper;

public final class ArgumentsProvider extends Lambda<Bundle> implements Function0<Bundle> {
    public final Fragment $this_navArgs;

    @Override
    public final Bundle invoke() {
        Bundle arguments = this.$this_navArgs.getArguments();
        // A fragment with no arguments cannot yield navigation args, so this fails at once with a
        // message that names the fragment.
        if (arguments == null) {
            throw new IllegalStateException(ToStringHelper.newBuilder("Fragment ").append(this.$this_navArgs)
                    .append(" has null arguments").toString());
        } else {
            return arguments;
        }
    }

    public ArgumentsProvider(Fragment fragment) {
        super(0);
        this.$this_navArgs = fragment;
    }
}
