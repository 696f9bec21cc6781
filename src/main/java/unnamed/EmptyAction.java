/*
 * A no-op Kotlin Function0 shared through INSTANCE: invoke runs the empty invokeUnit and returns
 * Unit.INSTANCE.
 */
package unnamed;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class EmptyAction extends Lambda<Unit> implements Function0<Unit> {
    public static final EmptyAction INSTANCE = new EmptyAction();

    @Override
    public Unit invoke() {
        invokeUnit();
        return Unit.INSTANCE;
    }

    public EmptyAction() {
        // The 0 passed up is the function's arity.
        super(0);
    }

    public final void invokeUnit() {
    }
}
