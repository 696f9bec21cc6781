package unnamed;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * No-op callback passed to API calls.
 */
public final class NoOpPhoneCallback extends Lambda<Unit> implements Function0<Unit> {

    /**
     * Shared instance; does nothing and returns the shared Unit.
     */
    public static final NoOpPhoneCallback INSTANCE = new NoOpPhoneCallback();

    public NoOpPhoneCallback() {
        super(0);
    }

    @Override
    public final Unit invoke() {
        return Unit.INSTANCE;
    }
}
