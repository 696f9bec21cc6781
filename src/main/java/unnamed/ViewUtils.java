/*
 * Routes view helper calls to a ViewUtilsImpl picked once, at class load, from the running SDK
 * level. TRANSLATION_ALPHA wraps the same impl as an animatable View property, reading through
 * getTranslationAlpha and writing through setTranslationAlpha.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Build;
import android.util.Property;
import android.view.View;

public class ViewUtils
{
    /**
     * Public and non-final, so replacing it redirects both static helpers and TRANSLATION_ALPHA.
     */
    public static ViewUtilsImpl impl;
    public static final Property<View, Float> TRANSLATION_ALPHA;
    
    public static float getTranslationAlpha(final View view) {
        return ViewUtils.impl.getTranslationAlpha(view);
    }
    
    public static void setLeftTopRightBottom(final View view, final int left, final int top, final int right, final int bottom) {
        ViewUtils.impl.setLeftTopRightBottom(view, left, top, right, bottom);
    }
    
    static {
        // The checks run from the newest level down, so SDK 26 fails the 29 test and gets
        // ViewUtilsApi23, while SDK 21 falls through to ViewUtilsLegacy.
        if (Build.VERSION.SDK_INT >= 29) {
            impl = new ViewUtilsApi29();
        }
        else if (Build.VERSION.SDK_INT >= 23) {
            impl = new ViewUtilsApi23();
        }
        else if (Build.VERSION.SDK_INT >= 22) {
            impl = new ViewUtilsApi22();
        }
        else {
            impl = new ViewUtilsLegacy();
        }
        // The float value is boxed on each access, since Property works on Float objects.
        TRANSLATION_ALPHA = new Property<View, Float>(Float.class, "translationAlpha") {
            @Override
            public Float get(final View object) {
                return getTranslationAlpha(object);
            }
            
            @Override
            public void set(final View view, final Float value) {
                ViewUtils.impl.setTranslationAlpha(view, value);
            }
        };
        new Property<View, Rect>(Rect.class, "clipBounds") {
            @Override
            public Rect get(final View view) {
                return view.getClipBounds();
            }
            
            @Override
            public void set(final View view, final Rect clipBounds) {
                view.setClipBounds(clipBounds);
            }
        };
    }
}
