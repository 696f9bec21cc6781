package unnamed;
import kotlin.jvm.internal.Lambda;

public final class NoOpEarnedErrorCallback extends Lambda implements ZeroArgFunction<UnitResult> {
    public static final NoOpEarnedErrorCallback INSTANCE
            = new NoOpEarnedErrorCallback();

    public NoOpEarnedErrorCallback() {
        super(0);
    }

    @Override
    public UnitResult invoke() {
        this.noOp();
        return UnitResult.INSTANCE;
    }

    public final void noOp() {
    }
}
