/*
 * Wraps a Callable as an Observable that, for each subscriber, runs the callable once and then
 * either emits its value and completes or signals its failure. The class is also a Callable
 * itself: call() runs the same callable directly and rejects a null result.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.observers.DeferredScalarDisposable;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class CallableSingle<T> extends Observable<T> implements Callable<T> {

    public final Callable<? extends T> callable;

    public CallableSingle(Callable<? extends T> callable) {
        this.callable = callable;
    }

    @Override
    public T call() throws Exception {
        T v = callable.call();
        Objects.requireNonNull(v, "The callable returned a null value");
        return v;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        DeferredScalarDisposable<T> d = new DeferredScalarDisposable<T>(observer);
        // The observer gets the disposable before the callable runs, so disposing inside
        // onSubscribe skips the call entirely.
        observer.onSubscribe(d);
        if (d.isDisposed()) {
            return;
        }
        T value;
        try {
            value = Objects.requireNonNull(callable.call(), "Callable returned null");
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            if (!d.isDisposed()) {
                observer.onError(e);
            } else {
                // A disposed observer must receive no further signals, so the error goes to the
                // global plugin handler instead.
                RxJavaPlugins.onError(e);
            }
            return;
        }

        d.complete(value);
    }
}
