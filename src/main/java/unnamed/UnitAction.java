package unnamed;

public final class UnitAction extends LambdaBase implements ZeroArgFunction<UnitResult> {
  /**
   * Stateless, so the shared INSTANCE serves every caller.
   */
  public static final UnitAction INSTANCE = new UnitAction();

  /**
   * Always returns UnitResult.INSTANCE after running the no-op.
   */
  @Override
  public UnitResult invoke() {
    runAction();
    return UnitResult.INSTANCE;
  }

  public UnitAction() {
    super(0);
  }

  // Does nothing
  public final void runAction() {}
}
