package unnamed;

import io.reactivex.internal.subscriptions.DeferredScalarSubscription;
import org.reactivestreams.Subscriber;

/**
 * RxJava's DeferredScalarSubscription under the name FutureSingle uses, with the downstream and
 * the pending value reachable from it.
 */
public final class DelayedSingleSubscription<T> extends DeferredScalarSubscription<T> {
    private static final long serialVersionUID = 1L;

    public final Subscriber<? super T> actual;

    public DelayedSingleSubscription(Subscriber<? super T> actual) {
        super(actual);
        this.actual = actual;
    }

    public void setValue(T v) {
        value = v;
    }
}
