/*
 * A Single that, on each subscription, obtains an error from the callable and signals it to the
 * observer without ever producing a value.
 */
package unnamed;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.disposables.EmptyDisposable;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class ErrorCallableSingle<T> extends Single<T> {

    public final Callable<? extends Throwable> errorCallable;

    public ErrorCallableSingle(Callable<? extends Throwable> errorCallable) {
        this.errorCallable = errorCallable;
    }

    @Override
    public void subscribeActual(SingleObserver<? super T> observer) {
        Throwable error;
        try {
            // A null result makes requireNonNull throw inside the try, so the catch signals that
            // NullPointerException. Any non-fatal throw from the callable becomes the signalled
            // error itself.
            error = Objects.requireNonNull(errorCallable.call(),
                    "Callable returned null throwable. Null values are generally not allowed in 2.x operators and sources.");
        } catch (Throwable t) {
            Exceptions.throwIfFatal(t);
            error = t;
        }

        observer.onSubscribe(EmptyDisposable.INSTANCE);
        observer.onError(error);
    }
}
