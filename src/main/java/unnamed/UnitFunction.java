package unnamed;

public final class UnitFunction extends LambdaBase implements ZeroArgFunction<UnitResult> {
    /**
     * Shared no-op instance. Invoking it does nothing and returns UnitResult.INSTANCE.
     */
    public static final UnitFunction INSTANCE = new UnitFunction();

    public UnitFunction() {
        super(0);
    }

    public final void invokeUnit() {
    }

    @Override
    public Object invoke() {
        this.invokeUnit();
        return UnitResult.INSTANCE;
    }
}
