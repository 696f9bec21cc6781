/*
 * Zero-argument Kotlin function that does nothing and returns Unit; NavigationTileFactory wraps
 * its INSTANCE in a CallbackAction for feature ids it doesn't match.
 */
package unnamed;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class UnknownFeatureAction extends Lambda<Unit> implements Function0<Unit> {
    public static final UnknownFeatureAction INSTANCE = new UnknownFeatureAction();

    public UnknownFeatureAction() {
        super(0);
    }

    @Override
    public Unit invoke() {
        doInvoke();
        return Unit.INSTANCE;
    }

    public final void doInvoke() {
    }
}
