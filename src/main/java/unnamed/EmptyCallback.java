package unnamed;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/**
 * Error callback that does nothing and returns Unit.INSTANCE; INSTANCE is shared by callers.
 */
public final class EmptyCallback extends Lambda<Unit> implements Function0<Unit> {

  /**
   * Does nothing.
   */
  @Override
  public Unit invoke() {
    this.doNothing();
    return Unit.INSTANCE;
  }

  public EmptyCallback() {
    super(0);
  }

  public final void doNothing() {
  }

  public static final EmptyCallback INSTANCE = new EmptyCallback();
}
