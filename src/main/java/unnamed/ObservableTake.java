/*
 * Passes on at most the first b items of a source Observable, then completes and disposes the
 * upstream. The inner observer counts the remaining allowance down in d. It uses its flag b to
 * mark that a terminal signal has been sent, and after that further upstream items and completions
 * are dropped.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.plugins.RxJavaPlugins;

public final class ObservableTake<T> extends Observable<T> {

    public final ObservableSource<T> a;

    /**
     * A negative limit is not rejected: no item gets through, and the upstream is not cut off
     * early.
     */
    public final long b;

    public ObservableTake(ObservableSource<T> source, long limit) {
        this.a = source;
        this.b = limit;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        a.subscribe(new a<>(observer, b));
    }

    public static final class a<T> implements Observer<T>, Disposable {

        public final Observer<? super T> a;

        public long d;

        public Disposable c;

        public boolean b;

        public a(Observer<? super T> actual, long limit) {
            a = actual;
            d = limit;
        }

        /**
         * A limit of zero disposes the upstream at once and finishes through EmptyDisposable.complete, so the
         * observer never receives this as its handle.
         */
        @Override
        public void onSubscribe(Disposable upstream) {
            // validate refuses a second upstream, so c is set only once.
            if (DisposableHelper.validate(this.c, upstream)) {
                this.c = upstream;
                if (d == 0) {
                    b = true;
                    upstream.dispose();
                    EmptyDisposable.complete(a);
                } else {
                    a.onSubscribe(this);
                }
            }
        }

        @Override
        public void onNext(T t) {
            if (!b) {
                // Example with limit 2: the first item finds r=2 and is forwarded; the second
                // finds r=1, is forwarded and then completes; a third is ignored because b is set.
                long r = d;
                d = r - 1;
                if (r > 0) {
                    boolean stop = r == 1;
                    a.onNext(t);
                    if (stop) {
                        onComplete();
                    }
                }
            }
        }

        @Override
        public void onError(Throwable t) {
            // Once terminated, an error goes to RxJavaPlugins.onError and not to the observer, so the observer
            // sees at most one terminal signal.
            if (b) {
                RxJavaPlugins.onError(t);
            } else {
                b = true;
                c.dispose();
                a.onError(t);
            }
        }

        @Override
        public void onComplete() {
            if (!b) {
                b = true;
                // Disposing the upstream before completing stops the source from producing items
                // that no one will receive.
                c.dispose();
                a.onComplete();
            }
        }

        @Override
        public void dispose() {
            c.dispose();
        }

        @Override
        public boolean isDisposed() {
            return c.isDisposed();
        }
    }
}
