/*
 * Shared zero-argument Kotlin function whose invoke runs an empty action and yields Unit.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class UnitAction extends Lambda<Unit> implements Function0<Unit> {
  public static final UnitAction INSTANCE = new UnitAction();

  /**
   * Always returns Unit.INSTANCE after running the no-op.
   */
  @Override
  public Unit invoke() {
    runAction();
    return Unit.INSTANCE;
  }

  public UnitAction() {
    // Passes arity 0 to Lambda, matching Function0.
    super(0);
  }

  // Does nothing
  public final void runAction() {}
}
