/*
 * Adapts a Single into a Maybe that keeps the success value only when the predicate accepts it and
 * otherwise completes empty. Errors from the source pass through. FilterObserver subscribes to the
 * source, hands itself to downstream as the Disposable, and forwards dispose to the upstream it
 * stores.
 */
package unnamed;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.functions.Predicate;

public final class MaybeFilter<T> extends Maybe<T> {
    public final SingleSource<T> source;
    public final Predicate<? super T> predicate;

    public MaybeFilter(SingleSource<T> source, Predicate<? super T> predicate) {
        this.source = source;
        this.predicate = predicate;
    }

    @Override
    public void subscribeActual(MaybeObserver<? super T> observer) {
        source.subscribe(new FilterObserver<T>(observer, predicate));
    }

    public static final class FilterObserver<T> implements SingleObserver<T>, Disposable {
        public final MaybeObserver<? super T> downstream;
        public final Predicate<? super T> predicate;
        public Disposable upstream;

        public FilterObserver(MaybeObserver<? super T> actual, Predicate<? super T> predicate) {
            this.downstream = actual;
            this.predicate = predicate;
        }

        @Override
        public void dispose() {
            Disposable u = upstream;
            // Marks the field DISPOSED before disposing the old upstream, so isDisposed reports
            // true from then on.
            upstream = DisposableHelper.DISPOSED;
            u.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void onSubscribe(Disposable d) {
            // validate rejects a second upstream, so downstream.onSubscribe is called once, with
            // this wrapper.
            if (DisposableHelper.validate(upstream, d)) {
                upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(T value) {
            boolean b;
            try {
                // A throwing predicate ends the Maybe with that error instead of escaping into the
                // source.
                b = predicate.test(value);
            } catch (Throwable ex) {
                ListUtils.throwIfFatal(ex);
                downstream.onError(ex);
                return;
            }
            // Example: with predicate x > 0, a value of 5 reaches onSuccess and a value of -1
            // becomes onComplete.
            if (b) {
                downstream.onSuccess(value);
            } else {
                downstream.onComplete();
            }
        }
    }
}
