package unnamed;
import kotlin.Unit;

public final class UnitFunction extends LambdaBase<Unit> implements ZeroArgFunction<Unit> {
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
