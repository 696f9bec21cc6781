/*
 * Stateless error callback passed to doApiCall by the transaction detail request. invoke runs the
 * empty noOp and returns Unit.INSTANCE each time.
 */
package unnamed;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class NoOpTransactionDetailErrorCallback extends Lambda<Unit> implements Function0<Unit> {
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
