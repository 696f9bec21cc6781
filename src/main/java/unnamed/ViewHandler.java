/*
 * Shared no-op function on a View: it checks that the argument is non-null and returns Unit.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.view.View;

public final class ViewHandler extends Lambda implements Function1 {
    public static final ViewHandler INSTANCE = new ViewHandler();

    @Override
    public Object invoke(Object o) {
        // A non-View argument fails this cast with ClassCastException before the null check runs.
        invoke((View) o);
        return Unit.INSTANCE;
    }

    public ViewHandler() {
        super(1);
    }

    public final void invoke(View it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
    }
}
