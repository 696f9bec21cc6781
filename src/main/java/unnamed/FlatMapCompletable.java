/*
 * Maps each upstream item to a CompletableSource, runs all of them at once and signals downstream
 * only completion or an error, never any items. The observer's inherited atomic int counts active
 * sources: it starts at 1 for the upstream and rises by 1 for each inner Completable. Each
 * completion lowers it by 1, and the terminal event is sent when it reaches 0. Errors either stop
 * everything at once or, with delayErrors, are collected until every source has finished. The
 * queue methods exist only to satisfy fusion and always report emptiness.
 */
package unnamed;

import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Function;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.observers.BasicIntQueueDisposable;
import io.reactivex.internal.util.AtomicThrowable;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class FlatMapCompletable<T> extends Observable<T> {

    public final ObservableSource<T> source;

    public final Function<? super T, ? extends CompletableSource> mapper;

    public final boolean delayErrors;

    public FlatMapCompletable(ObservableSource<T> source, Function<? super T, ? extends CompletableSource> mapper, boolean delayErrors) {
        this.source = source;
        this.mapper = mapper;
        this.delayErrors = delayErrors;
    }

    @Override
    public void subscribeActual(Observer<? super T> s) {
        // Each subscription gets its own observer, so the counter and the error collector are
        // never shared between subscribers.
        this.source.subscribe(new FlatMapCompletableObserver<T>(s, mapper, delayErrors));
    }

    public static final class FlatMapCompletableObserver<T> extends BasicIntQueueDisposable<T> implements Observer<T> {

        private static final long serialVersionUID = 8443155186132538303L;

        public final Observer<? super T> downstream;

        public final Function<? super T, ? extends CompletableSource> mapper;

        public final boolean delayErrors;

        public final CompositeDisposable set;

        public final AtomicThrowable errors;

        public Disposable upstream;

        public volatile boolean done;

        public FlatMapCompletableObserver(Observer<? super T> downstream, Function<? super T, ? extends CompletableSource> mapper, boolean delayErrors) {
            this.downstream = downstream;
            this.mapper = mapper;
            this.delayErrors = delayErrors;
            this.errors = new AtomicThrowable();
            this.set = new CompositeDisposable();
            // The initial 1 stands for the upstream, so completing every inner source cannot end
            // the stream while the upstream is still running.
            lazySet(1);
        }

        @Override
        public void onSubscribe(Disposable d) {
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;

                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T value) {
            CompletableSource cs;

            try {
                // A mapper that throws or returns null cancels the upstream and goes through
                // onError, so the counter and delayErrors rules apply to it as well.
                cs = Objects.requireNonNull(mapper.apply(value), "The mapper returned a null CompletableSource");
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                upstream.dispose();
                onError(ex);
                return;
            }

            // The count rises before subscribing, so an inner source that completes synchronously
            // cannot bring the counter to 0 too early. For example, the upstream emitting two
            // items moves it from 1 to 3, and it reaches 0 only after both inner sources and the
            // upstream are done.
            getAndIncrement();

            InnerObserver inner = new InnerObserver();

            // After dispose, done is set and the disposed set rejects add, so the
            // CompletableSource is never subscribed.
            if (!done && set.add(inner)) {
                cs.subscribe(inner);
            }
        }

        @Override
        public void onError(Throwable e) {
            // addThrowable fails once the error collector has been terminated, so a late error
            // goes to the global RxJavaPlugins handler instead of downstream.
            if (errors.addThrowable(e)) {
                if (delayErrors) {
                    // With delayErrors, an error counts like a completion, and all collected
                    // errors are sent together when the last source finishes.
                    if (decrementAndGet() == 0) {
                        Throwable ex = errors.terminate();
                        downstream.onError(ex);
                    }
                } else {
                    dispose();
                    // getAndSet(0) lets only the first failing caller see a positive count, so
                    // downstream receives at most one onError.
                    if (getAndSet(0) > 0) {
                        Throwable ex = errors.terminate();
                        downstream.onError(ex);
                    }
                }
            } else {
                RxJavaPlugins.onError(e);
            }
        }

        @Override
        public void onComplete() {
            if (decrementAndGet() == 0) {
                // terminate returns the errors collected with delayErrors, or null if none were
                // collected, and in either case it stops any later collection.
                Throwable ex = errors.terminate();
                if (ex != null) {
                    downstream.onError(ex);
                } else {
                    downstream.onComplete();
                }
            }
        }

        @Override
        public void dispose() {
            // Setting done first makes onNext stop subscribing new inner sources that are still
            // racing with this disposal.
            done = true;
            upstream.dispose();
            set.dispose();
        }

        @Override
        public boolean isDisposed() {
            // Reports only the upstream's state, which dispose always cancels together with the
            // inner sources.
            return upstream.isDisposed();
        }

        @Override
        public T poll() {
            // always returns null
            return null;
        }

        @Override
        public boolean isEmpty() {
            return true;
        }

        @Override
        public void clear() {
            // no op
        }

        @Override
        public int requestFusion(int mode) {
            // only asynchronous fusion is supported
            return mode & 2;
        }

        /**
         * Each inner source gets its own observer, and the observer removes itself from the
         * composite set when it ends so finished sources are not kept.
         */
        public final class InnerObserver extends AtomicReference<Disposable> implements CompletableObserver, Disposable {
            private static final long serialVersionUID = 8606673141535671828L;

            @Override
            public void onSubscribe(Disposable d) {
                DisposableHelper.setOnce(this, d);
            }

            @Override
            public void onError(Throwable e) {
                FlatMapCompletableObserver.this.set.delete(this);
                // Inner errors share the parent's onError, so they follow the same counting and
                // delayErrors rules as upstream errors.
                FlatMapCompletableObserver.this.onError(e);
            }

            @Override
            public void onComplete() {
                FlatMapCompletableObserver.this.set.delete(this);
                FlatMapCompletableObserver.this.onComplete();
            }

            @Override
            public void dispose() {
                DisposableHelper.dispose(this);
            }

            @Override
            public boolean isDisposed() {
                return DisposableHelper.isDisposed(get());
            }
        }
    }
}
