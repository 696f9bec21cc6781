package unnamed;
import kotlin.jvm.internal.Lambda;

public final class NoOpTransactionDetailErrorCallback extends Lambda implements ZeroArgFunction<UnitResult> {
    public static final NoOpTransactionDetailErrorCallback INSTANCE
            = new NoOpTransactionDetailErrorCallback();

    public NoOpTransactionDetailErrorCallback() {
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
