/*
 * A button that colors its text and bottom compound drawable with a brand color taken from shared
 * preferences, and darkens that drawable while pressed. Both constructors resolve the default
 * color, then tint the drawable and the text. onTouchEvent swaps only the drawable's tint between
 * the touch and default colors, and it always hands the event on to the base button. The bottom
 * drawable, at index 3 of getCompoundDrawables, must be set, because a null one throws at each
 * check.
 */
package com.GalneVio.core.util;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.BSIN2NSavings17749.R;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import unnamed.StringsKt;

public final class CustomButtonBrandColorWithBottomDrawable extends AppCompatButton {
    /**
     * Field initializers run before the constructor body, so this black is replaced by
     * setDefaultColor before first use.
     */
    private int defaultColor = ContextCompat.getColor(getContext(), R.color.black);
    private final int touchColor = ContextCompat.getColor(getContext(), R.color.darkerGrey);

    public CustomButtonBrandColorWithBottomDrawable(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        setDefaultColor();
        Drawable bottomDrawable = getCompoundDrawables()[3];
        Intrinsics.checkNotNullExpressionValue(bottomDrawable, "compoundDrawables[3]");
        tintDrawableCompat(bottomDrawable, this.defaultColor);
        setTextColor(this.defaultColor);
    }

    private final void setDefaultColor() {
        // In the layout preview a fixed resource color is used instead of reading preferences.
        if (this.isInEditMode()) {
            this.defaultColor = ContextCompat.getColor(this.getContext(), R.color.galnevioGreen);
        } else {
            String hexColor;
            try {
                SharedPreferences prefs = this.getContext().getSharedPreferences("BazPrefs", Context.MODE_PRIVATE);
                // A missing key yields '#000000', black. Any parse failure lands in the catch
                // below and falls back to the primary brand color.
                hexColor = prefs.getString("BankColor", "#000000");
                // When the helper's check on the stored string fails, '#' is prepended before
                // parsing; a null string is passed on unchanged.
                this.defaultColor = Color.parseColor(hexColor == null || StringsKt.A(hexColor, "#", false, 2) ? hexColor : "#" + hexColor);
            } catch (Exception ignored) {
                this.defaultColor = ContextCompat.getColor(this.getContext(), R.color.brandColorPrimary);
            }

        }
    }

    private final void tintDrawableCompat(Drawable drawable, int tintColor) {
        // Mutating first keeps the tint on this button's drawable instead of on drawables sharing
        // its state.
        Drawable wrappedDrawable = DrawableCompat.wrap(drawable.mutate());
        if (wrappedDrawable != null) {
            wrappedDrawable.setTint(tintColor);
        }
    }

    /**
     * Reports the click as handled whatever the base call returned.
     */
    @Override public boolean performClick() {
        super.performClick();
        return true;
    }

    @Override public boolean onTouchEvent(MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        switch (event.getActionMasked()) {
            // On press only the drawable changes; the text is set to the default color, as on
            // release.
            case MotionEvent.ACTION_DOWN:
                Drawable bottomDrawable1 = getCompoundDrawables()[3];
                Intrinsics.checkNotNullExpressionValue(bottomDrawable1, "compoundDrawables[3]");
                tintDrawableCompat(bottomDrawable1, this.touchColor);
                setTextColor(this.defaultColor);
                break;
            // Release and cancel both restore the default tint; the base button's handling below
            // clicks once on a release inside it.
            case MotionEvent.ACTION_UP:
                Drawable bottomDrawable2 = getCompoundDrawables()[3];
                Intrinsics.checkNotNullExpressionValue(bottomDrawable2, "compoundDrawables[3]");
                tintDrawableCompat(bottomDrawable2, this.defaultColor);
                setTextColor(this.defaultColor);
                break;
            case MotionEvent.ACTION_CANCEL:
                Drawable bottomDrawable3 = getCompoundDrawables()[3];
                Intrinsics.checkNotNullExpressionValue(bottomDrawable3, "compoundDrawables[3]");
                tintDrawableCompat(bottomDrawable3, this.defaultColor);
                setTextColor(this.defaultColor);
                break;
        }

        // Every action, including ones not matched above such as moves, still reaches the base
        // handling, whose result is returned.
        return super.onTouchEvent(event);
    }

    /**
     * Constructor used for layout inflation; it takes the same steps as the one-argument form and
     * rejects a null attribute set.
     */
    public CustomButtonBrandColorWithBottomDrawable(Context context, AttributeSet attributes) {
        super(context, attributes);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attributes, "attributes");
        setDefaultColor();
        Drawable bottomDrawable = getCompoundDrawables()[3];
        Intrinsics.checkNotNullExpressionValue(bottomDrawable, "compoundDrawables[3]");
        tintDrawableCompat(bottomDrawable, this.defaultColor);
        setTextColor(this.defaultColor);
    }
}
