/*
 * Flat-maps an Observable through a function returning SingleSource, running all inner Singles at
 * once and merging their success values downstream in arrival order. FlatMapMainObserver is both
 * the upstream observer and the Disposable handed downstream; its own AtomicInteger value is the
 * drain counter, active counts the upstream plus each running Single, and errors collects
 * failures. A value is emitted directly when no drain is running, otherwise queued and emitted by
 * drainLoop. Without delayErrors the first error disposes everything and ends the stream; with it,
 * errors wait until every source has finished.
 */
package unnamed;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.queue.SpscLinkedArrayQueue;
import io.reactivex.internal.util.AtomicThrowable;

/**
 * Maps each upstream item to a {@link SingleSource} and emits the success values
 * of those sources to the downstream observer.
 *
 * @param <T> the input type
 * @param <R> the result type
 */
public final class SingleFlatMapObservable<T, R> extends Observable<R> {

    public final ObservableSource<T> source;

    public final Function<? super T, ? extends SingleSource<? extends R>> mapper;

    public final boolean delayErrors;

    public SingleFlatMapObservable(ObservableSource<T> source, Function<? super T, ? extends SingleSource<? extends R>> mapper, boolean delayErrors) {
        this.source = source;
        this.mapper = mapper;
        this.delayErrors = delayErrors;
    }

    @Override
    public void subscribeActual(Observer<? super R> t) {
        source.subscribe(new FlatMapMainObserver<>(t, mapper, delayErrors));
    }

    public static final class FlatMapMainObserver<T, R> extends AtomicInteger implements Observer<T>, Disposable {

        private static final long serialVersionUID = 8600231336733376951L;

        public final Observer<? super R> downstream;

        public final CompositeDisposable set;

        public final Function<? super T, ? extends SingleSource<? extends R>> mapper;

        /**
         * Created only when a value must wait, by compareAndSet, so racing inner observers end up
         * sharing one queue.
         */
        public final AtomicReference<SpscLinkedArrayQueue<R>> queue;

        public final boolean delayErrors;

        /**
         * Starts at 1 for the upstream; each onNext adds 1, and the upstream end and each inner
         * end subtract 1. Example: two items, then completion, go 1, 2, 3, then 2, 1, 0; zero with
         * an empty queue means finished.
         */
        public final AtomicInteger active;

        public final AtomicThrowable errors;

        /**
         * Set only by dispose, so it marks cancellation, not completion.
         */
        public volatile boolean done;

        public Disposable upstream;

        public FlatMapMainObserver(Observer<? super R> downstream, Function<? super T, ? extends SingleSource<? extends R>> mapper, boolean delayErrors) {
            this.downstream = downstream;
            this.mapper = mapper;
            this.delayErrors = delayErrors;
            this.set = new CompositeDisposable();
            this.errors = new AtomicThrowable();
            this.active = new AtomicInteger(1);
            this.queue = new AtomicReference<>();
        }

        @Override
        public void onSubscribe(Disposable d) {
            // A second onSubscribe is rejected here, so upstream is set only once.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            SingleSource source;

            try {
                Object v = mapper.apply(t);

                Objects.requireNonNull(v, "The mapper returned a null SingleSource");
                source = (SingleSource) v;
            } catch (Throwable e) {
                ActivityHelper.throwIfFatal(e);
                // A mapper failure cancels upstream and is then handled as if upstream had failed,
                // which also releases upstream's slot in active.
                upstream.dispose();
                onError(e);
                return;
            }

            // Counted before subscribing, so active cannot reach zero while this Single is in
            // flight.
            active.getAndIncrement();

            InnerObserver inner = new InnerObserver();

            // add fails once the composite is disposed, so no Single is subscribed after dispose.
            if (!done && set.add(inner)) {
                source.subscribe(inner);
            }
        }

        @Override
        public void onError(Throwable e) {
            // Releases the upstream's slot; addThrowable fails only after errors was terminated,
            // and then the error goes to the global handler.
            active.decrementAndGet();
            if (errors.addThrowable(e)) {
                if (!delayErrors) {
                    // Cancels the running Singles; upstream has already ended since it signalled
                    // the error.
                    set.dispose();
                }
                tryDrain();
            } else {
                ActivityHelper.onError(e);
            }
        }

        @Override
        public void onComplete() {
            active.decrementAndGet();
            tryDrain();
        }

        @Override
        public void dispose() {
            done = true;
            upstream.dispose();
            set.dispose();
        }

        @Override
        public boolean isDisposed() {
            return done;
        }

        public void tryDrain() {
            // Only the caller that moves the counter from 0 runs the loop; the others just bump it
            // so the running loop goes round again.
            if (getAndIncrement() == 0) {
                drainLoop();
            }
        }

        public void drainLoop() {
            Observer<? super R> downstream = this.downstream;
            AtomicInteger active = this.active;
            AtomicReference<SpscLinkedArrayQueue<R>> queue = this.queue;
            // After the queue empties, the loop subtracts the calls it has handled; a nonzero
            // remainder means more tryDrain calls came meanwhile.
            int missed = 1;

            for (; ; ) {

                for (; ; ) {
                    // After dispose, queued values are dropped, not emitted.
                    if (done) {
                        SpscLinkedArrayQueue<R> q = queue.get();
                        if (q != null) {
                            q.clear();
                        }
                        return;
                    }

                    if (!delayErrors) {
                        Throwable ex = errors.get();
                        if (ex != null) {
                            Throwable exc = errors.terminate();
                            SpscLinkedArrayQueue<R> q = queue.get();
                            if (q != null) {
                                q.clear();
                            }
                            downstream.onError(exc);
                            return;
                        }
                    }

                    // active is read before polling; inner observers queue before decrementing, so
                    // if it was zero then, an empty poll proves no value is left.
                    boolean d = active.get() == 0;
                    SpscLinkedArrayQueue<R> q = queue.get();
                    Object item = q != null ? q.poll() : null;
                    boolean empty = item == null;

                    if (d && empty) {
                        // terminate returns the collected errors, if any, and blocks further ones,
                        // so delayed errors surface here at the end.
                        Throwable ex = errors.terminate();
                        if (ex != null) {
                            downstream.onError(ex);
                        } else {
                            downstream.onComplete();
                        }
                        return;
                    }

                    if (empty) {
                        break;
                    }

                    downstream.onNext((R) item);
                }

                missed = addAndGet(-missed);
                if (missed == 0) {
                    break;
                }
            }
        }

        public final class InnerObserver extends AtomicReference<Disposable>
                implements SingleObserver<R>, Disposable {

            private static final long serialVersionUID = -502562646270949838L;

            @Override
            public void onSubscribe(Disposable d) {
                DisposableHelper.setOnce(this, d);
            }

            @Override
            public void onSuccess(R t) {
                FlatMapMainObserver<T, R> parent = FlatMapMainObserver.this;
                // Removing the finished inner keeps the composite from growing without disposing
                // anything.
                parent.set.delete(this);
                if (parent.get() == 0) {
                    // Fast path: winning 0 to 1 means no drain is running, so the value goes out
                    // directly without the queue.
                    if (parent.compareAndSet(0, 1)) {
                        parent.downstream.onNext(t);
                        // After the emission the stream ends here if this was the last active
                        // source and nothing is queued.
                        boolean d = parent.active.decrementAndGet() == 0;
                        SpscLinkedArrayQueue<R> q = parent.queue.get();
                        if (d && (q == null || q.isEmpty())) {
                            Throwable ex = parent.errors.terminate();
                            if (ex != null) {
                                parent.downstream.onError(ex);
                            } else {
                                parent.downstream.onComplete();
                            }
                            return;
                        }
                        // Releases the claim; a nonzero result means other signals arrived
                        // meanwhile and the loop must run for them.
                        if (parent.decrementAndGet() == 0) {
                            return;
                        }
                        parent.drainLoop();
                        return;
                    }
                }

                SpscLinkedArrayQueue<R> q;
                // If another inner observer installs a queue first, the compareAndSet fails and
                // the next pass picks theirs up.
                do {
                    q = parent.queue.get();
                    if (q != null) {
                        break;
                    }
                    q = new SpscLinkedArrayQueue<>(Flowable.bufferSize());
                } while (!parent.queue.compareAndSet(null, q));

                // Locked because the queue allows one producer at a time and several Singles may
                // succeed concurrently.
                synchronized (q) {
                    q.offer(t);
                }
                // Decremented only after the value is queued, which the ordering in drainLoop
                // depends on.
                parent.active.decrementAndGet();
                // A running drain will see the queued value, so only the first caller drains.
                if (parent.getAndIncrement() != 0) {
                    return;
                }
                parent.drainLoop();
            }

            @Override
            public void onError(Throwable e) {
                FlatMapMainObserver<T, R> parent = FlatMapMainObserver.this;
                parent.set.delete(this);
                // Without delayErrors one failed Single cancels upstream and every other Single;
                // either way its slot in active is released.
                if (parent.errors.addThrowable(e)) {
                    if (!parent.delayErrors) {
                        parent.upstream.dispose();
                        parent.set.dispose();
                    }
                    parent.active.decrementAndGet();
                    parent.tryDrain();
                } else {
                    ActivityHelper.onError(e);
                }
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
