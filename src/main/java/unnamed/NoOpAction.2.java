package unnamed;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * No-op function.
 */
public final class NoOpAction extends Lambda implements Function0<UnitResult> {

    public static final NoOpAction INSTANCE = new NoOpAction();

    public NoOpAction() {
        super(0);
    }

    /**
     * No side effects; always returns the shared UnitResult.
     */
    @Override
    public final UnitResult invoke() {
        return UnitResult.INSTANCE;
    }
}
