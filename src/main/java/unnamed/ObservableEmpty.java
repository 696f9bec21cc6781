/*
 * An Observable that emits nothing: each subscriber gets a disposed handle and then onComplete,
 * with no items and no error.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.fuseable.ScalarCallable;

public final class ObservableEmpty extends Observable<Object> implements ScalarCallable<Object> {

    /**
     * Shared instance. It completes at once without emitting, and call() yields null.
     */
    public static final Observable<Object> a = new ObservableEmpty();

    public ObservableEmpty() {
    }

    @Override
    public void subscribeActual(Observer<? super Object> observer) {
        observer.onSubscribe(EmptyDisposable.INSTANCE);
        observer.onComplete();
    }

    /**
     * As a ScalarCallable, returning null lets RxJava operators that check for it treat this
     * source as empty without subscribing.
     */
    @Override
    public Object call() {
        return null;
    }
}
