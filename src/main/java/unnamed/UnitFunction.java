/*
 * A zero-arity Kotlin Lambda whose invoke runs the empty invokeUnit and returns Unit.INSTANCE. The
 * shared INSTANCE lets callers pass a do-nothing callback without allocating a new one.
 */
package unnamed;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class UnitFunction extends Lambda<Unit> implements Function0<Unit> {
    /**
     * Shared no-op instance. Invoking it does nothing and returns Unit.INSTANCE.
     */
    public static final UnitFunction INSTANCE = new UnitFunction();

    public UnitFunction() {
        super(0);
    }

    public final void invokeUnit() {
    }

    @Override
    public Unit invoke() {
        this.invokeUnit();
        return Unit.INSTANCE;
    }
}
