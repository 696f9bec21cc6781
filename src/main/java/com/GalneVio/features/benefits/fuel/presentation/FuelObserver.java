/*
 * Forwards one LiveData value to its FuelFragment owner. The index fixed at construction chooses
 * the target: 0 sets the alt ID, 1 sets the balance with fade-in, and 2 sets the activation
 * instructions text.
 */
package com.GalneVio.features.benefits.fuel.presentation;

import kotlin.jvm.internal.Intrinsics;
import android.widget.TextView;

import com.BSIN2NSavings17749.R;

import androidx.lifecycle.Observer;

/**
 * Observes changes for a {@link String} object - it can be instantiated using an index to specify which object we're
 * observing
 */
public final class FuelObserver<T> implements Observer {
    public final int index;

    /**
     * Typed as Object and cast to FuelFragment on every change, so an owner of any other type
     * throws ClassCastException.
     */
    public final Object owner;

    public FuelObserver(int index, Object owner) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.index;
        if (i == 0) {
            String str = (String) obj;
            ((FuelFragment) this.owner).setAltId(str);
        } else if (i != 1) {
            if (i == 2) {
                String str2 = (String) obj;
                TextView textView =
                        (TextView) ((FuelFragment) this.owner)._$_findCachedViewById(R.id.textViewActivationInstructions);
                Intrinsics.checkNotNullExpressionValue(textView,
                        "textViewActivationInstructions");
                textView.setText(str2);
            } else {
                // With an index outside 0 to 2, the first delivered value throws
                // NullPointerException.
                throw null;
            }
        } else {
            String str3 = (String) obj;
            ((FuelFragment) this.owner).setCurrentBalance(str3, true);
        }
    }
}
