package unnamed;

/**
 * Error callback that does nothing and returns UnitResult.INSTANCE; INSTANCE is shared by callers.
 */
public final class EmptyCallback extends LambdaBase implements ZeroArgFunction<UnitResult> {

  /**
   * Does nothing.
   */
  @Override
  public UnitResult invoke() {
    this.doNothing();
    return UnitResult.INSTANCE;
  }

  public EmptyCallback() {
    super(0);
  }

  public final void doNothing() {
  }

  public static final EmptyCallback INSTANCE = new EmptyCallback();
}
