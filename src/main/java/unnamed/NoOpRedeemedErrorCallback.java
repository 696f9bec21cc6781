package unnamed;
import kotlin.jvm.internal.Lambda;

public final class NoOpRedeemedErrorCallback extends Lambda implements ZeroArgFunction<UnitResult> {
    public static final NoOpRedeemedErrorCallback INSTANCE
            = new NoOpRedeemedErrorCallback();

    public NoOpRedeemedErrorCallback() {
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
