/*
 * Adapts a Completable source into a Single. The inner observer forwards the subscription and
 * errors unchanged, and turns completion into one success value taken from the callable or, when
 * there is no callable, from the fixed value.
 */
package unnamed;

import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;

import java.util.concurrent.Callable;

public final class CompletableToSingle<T> extends Single<T> {
    public final CompletableSource source;
    public final Callable<? extends T> callable;
    public final T completionValue;

    /**
     * Either callable or value may be null; when callable is non-null it wins even if a value was
     * also given.
     */
    public CompletableToSingle(CompletableSource source, Callable<? extends T> callable, T value) {
        this.source = source;
        this.callable = callable;
        this.completionValue = value;
    }

    @Override
    public void subscribeActual(SingleObserver<? super T> observer) {
        // Each subscriber gets its own inner observer, so subscribing twice subscribes the source
        // twice and calls the callable each time.
        source.subscribe(new Obs(observer));
    }

    public final class Obs implements CompletableObserver {
        public final SingleObserver<? super T> observer;

        public Obs(SingleObserver<? super T> observer) {
            this.observer = observer;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // Passing the source's Disposable straight through lets disposing the Single dispose
            // the underlying completable subscription.
            observer.onSubscribe(d);
        }

        @Override
        public void onComplete() {
            // On completion, the callable's result (without a callable, the given value) becomes
            // onSuccess. A thrown exception or a null value ends in onError.
            Object value;
            Callable<? extends T> ca = callable;
            if (ca != null) {
                try {
                    value = ca.call();
                } catch (Throwable ex) {
                    // Fatal throwables are rethrown from here instead of being delivered; other
                    // failures end the Single with onError.
                    Exceptions.throwIfFatal(ex);
                    observer.onError(ex);
                    return;
                }
            } else {
                value = completionValue;
            }

            if (value == null) {
                observer.onError(new NullPointerException("The value supplied is null"));
            } else {
                observer.onSuccess((T) value);
            }
        }

        @Override
        public void onError(Throwable e) {
            observer.onError(e);
        }
    }
}
