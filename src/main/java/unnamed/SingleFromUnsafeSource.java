package unnamed;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;

public final class SingleFromUnsafeSource<T> extends Single<T> {
    public final SingleSource<T> a;

    /**
     * Hands the observer straight to a.subscribe; this class adds no behavior of its own.
     */
    @java.lang.Override
    public void subscribeActual(SingleObserver<? super T> observer) {
        a.subscribe(observer);
    }

    public SingleFromUnsafeSource(SingleSource<T> a) {
        this.a = a;
    }
}
