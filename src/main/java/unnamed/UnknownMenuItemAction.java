/*
 * Zero-argument Kotlin function that does nothing and returns Unit; NavigationTileFactory wraps
 * its INSTANCE in a CallbackAction for menu item types it doesn't match.
 */
package unnamed;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class UnknownMenuItemAction extends Lambda<Unit> implements Function0<Unit> {
    public static final UnknownMenuItemAction INSTANCE = new UnknownMenuItemAction();

    public UnknownMenuItemAction() {
        super(0);
    }

    @Override
    public Unit invoke() {
        doInvoke();
        return Unit.INSTANCE;
    }

    public final void doInvoke() {
    }
}
