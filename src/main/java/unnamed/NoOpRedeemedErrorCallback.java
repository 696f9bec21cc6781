/*
 * Stateless error callback passed to doApiCall by the redeemed transactions request. invoke runs
 * the empty noOp and returns Unit.INSTANCE.
 */
package unnamed;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class NoOpRedeemedErrorCallback extends Lambda<Unit> implements Function0<Unit> {
    public static final NoOpRedeemedErrorCallback INSTANCE
            = new NoOpRedeemedErrorCallback();

    public NoOpRedeemedErrorCallback() {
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
