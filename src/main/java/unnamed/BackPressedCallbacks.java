/*
 * Registers a back-press callback that runs a Kotlin function, fills in omitted arguments the way
 * Kotlin default parameters do, and returns the callback so the caller can toggle or remove it
 * later.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.lifecycle.LifecycleOwner;
import kotlin.jvm.functions.Function1;

public class BackPressedCallbacks {
    // bits in flags mark the arguments that were left at their defaults
    public static OnBackPressedCallback addCallback$default(OnBackPressedDispatcher onBackPressedDispatcher,
                                        LifecycleOwner owner, boolean enabled, Function1 onBackPressed, int flags) {
        // Bit 1 sets owner to null and bit 2 sets enabled to true; flags 3 resets both.
        if ((flags & 1) != 0) owner = null;
        if ((flags & 2) != 0) enabled = true;
        Intrinsics.checkNotNullParameter(onBackPressedDispatcher, "$this$addCallback");
        Intrinsics.checkNotNullParameter(onBackPressed, "onBackPressed");
        OnBackPressedCallback callback =
            new LambdaBackPressedCallback(onBackPressed, enabled, enabled);

        // With an owner, the dispatcher ties the callback to that lifecycle; without one it stays
        // registered until it is removed.
        if (owner != null) {
            onBackPressedDispatcher.addCallback(owner, callback);
        } else {
            onBackPressedDispatcher.addCallback(callback);
        }

        return callback;
    }
}
