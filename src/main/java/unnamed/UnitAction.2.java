package unnamed;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class UnitAction extends Lambda implements Function0<Unit> {
    /**
     * Stateless no-op, so one shared instance serves every caller.
     */
    public static final UnitAction INSTANCE = new UnitAction();

    @Override
    public Object invoke() {
        invokeUnit();
        return Unit.a;
    }

    public UnitAction() {
        super(0);
    }

    public final void invokeUnit() {
    }
}
