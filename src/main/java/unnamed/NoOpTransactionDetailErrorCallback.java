package unnamed;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class NoOpTransactionDetailErrorCallback extends Lambda<Unit> implements ZeroArgFunction<Unit> {
    public static final NoOpTransactionDetailErrorCallback INSTANCE
            = new NoOpTransactionDetailErrorCallback();

    public NoOpTransactionDetailErrorCallback() {
        super(0);
    }

    @Override
    public Unit invoke() {
        this.noOp();
        return Unit.INSTANCE;
    }

    public final void noOp() {
    }
}
