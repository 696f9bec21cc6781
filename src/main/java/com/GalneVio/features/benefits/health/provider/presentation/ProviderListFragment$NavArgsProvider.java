package com.GalneVio.features.benefits.health.provider.presentation;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import unnamed.StringUtils;

/**
 * Supplies the arguments bundle to NavArgsLazy. Absent arguments fail at once with
 * IllegalStateException naming the fragment.
 */
public final class ProviderListFragment$NavArgsProvider extends Lambda<Bundle> implements Function0<Bundle> {
    public final Fragment $this_navArgs;

    @Override
    public final Bundle invoke() {
        Bundle arguments = this.$this_navArgs.getArguments();
        if (arguments == null) {
            throw new IllegalStateException(StringUtils.newBuilder("Fragment ").append(this.$this_navArgs).append(" has null arguments").toString());
        }

        return arguments;
    }

    public ProviderListFragment$NavArgsProvider(Fragment fragment) {
        super(0);
        this.$this_navArgs = fragment;
    }
}
