/*
 * Static view helpers that clear a platform theme cache through reflection, copy an ancestor's
 * hint into the EditorInfo of an input connection, and set tooltips according to the API level.
 * The reflective lookups are stored in static fields. Each Fetched flag is set even when its
 * lookup fails, so a missing class or field is logged once and every later flush returns early.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.util.LongSparseArray;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import androidx.appcompat.widget.TooltipCompat;
import androidx.appcompat.widget.WithHint;

import java.lang.reflect.Field;

public final class ViewCompatHelper {
    public static Field sCachedField;
    public static Field sThemedResourceField;
    public static boolean sThemedResourceFieldFetched;
    public static boolean sThemedResourceCachedFieldFetched;
    public static boolean sThemedResourceCacheClazzFetched;
    public static Class<?> sThemedResourceCacheClazz;
    public static Field sThemedResourceCache_mUnthemedEntriesField;
    public static boolean sThemedResourceCache_mUnthemedEntriesFieldFetched;

    public static void flushThemedResourceCache(Object themedResourceCache) {

        // Clear the unthemed entries held by the given ThemedResourceCache instance
        if (!sThemedResourceCacheClazzFetched) {
            try {
                sThemedResourceCacheClazz = Class.forName("android.content.res.ThemedResourceCache");
            } catch (ClassNotFoundException e) {
                Log.e("ResourcesFlusher", "Could not find ThemedResourceCache class", e);
            }
            // The flag is set even when the class is absent, so the null check below ends this
            // call and every later one.
            sThemedResourceCacheClazzFetched = true;
        }

        if (sThemedResourceCacheClazz == null) {
            return;
        }

        if (!sThemedResourceCache_mUnthemedEntriesFieldFetched) {
            try {
                sThemedResourceCache_mUnthemedEntriesField = sThemedResourceCacheClazz.getDeclaredField("mUnthemedEntries");
                // setAccessible lets get() read the field regardless of its access modifier, and
                // the Field is reused on later calls.
                sThemedResourceCache_mUnthemedEntriesField.setAccessible(true);
            } catch (NoSuchFieldException e) {
                Log.e("ResourcesFlusher", "Could not retrieve ThemedResourceCache#mUnthemedEntries field", e);
            }
            sThemedResourceCache_mUnthemedEntriesFieldFetched = true;
        }

        if (sThemedResourceCache_mUnthemedEntriesField == null) {
            return;
        }

        LongSparseArray longSparseArrays = null;
        try {
            longSparseArrays = (LongSparseArray) sThemedResourceCache_mUnthemedEntriesField.get(themedResourceCache);
        } catch (IllegalAccessException e) {
            Log.e("ResourcesFlusher", "Could not retrieve value from ThemedResourceCache#mUnthemedEntries", e);
        }

        // A failed read leaves the map null, so nothing is cleared.
        if (longSparseArrays != null) {
            longSparseArrays.clear();
        }
    }


    public static InputConnection applyHintFromParent(
            final InputConnection inputConnection,
            final EditorInfo editorInfo,
            final View targetView) {
        // Nothing changes when there is no connection or the editor already has a hint; a non-null
        // connection requires a non-null editorInfo.
        if (inputConnection == null || editorInfo.hintText != null) {
            return inputConnection;
        }
        // The walk stops at the first parent that is not a View, such as the window root. The
        // nearest WithHint ancestor wins, even if its hint is null.
        for (ViewParent parent = targetView.getParent(); parent instanceof View; parent =
                parent.getParent()) {
            if (parent instanceof WithHint) {
                editorInfo.hintText = ((WithHint) parent).getHint();
                break;
            }
        }
        return inputConnection;
    }

    public static void setTooltip(View view, CharSequence tooltip) {
        // View.setTooltipText exists from API 26; older devices use the AndroidX compat path.
        if (Build.VERSION.SDK_INT >= 26) {
            view.setTooltipText(tooltip);
        } else {
            TooltipCompat.setTooltipText(view, tooltip);
        }
    }
}
