/*
 * Subscribes to every CompletableSource that the iterable yields, in iteration order. It completes
 * once all of them have completed, or fails with the first error. A shared CompositeDisposable,
 * which is also what downstream disposes, collects every inner subscription, and a single
 * InnerCompletionObserver serves all sources. A counter starts at 1 for the iteration itself,
 * which keeps completion from firing until the iterator is exhausted. The observer's AtomicBoolean
 * lets only one terminal event reach downstream.
 */
package unnamed;

import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public final class IterableCompletableMerge extends Completable {
    public final Iterable<? extends CompletableSource> sources;

    public IterableCompletableMerge(Iterable<? extends CompletableSource> sources) {
        this.sources = sources;
    }

    @Override
    public void subscribeActual(CompletableObserver observer) {
        CompositeDisposable listener = new CompositeDisposable();
        // Downstream may dispose the merge before any source is pulled, so the loop checks for
        // disposal between steps.
        observer.onSubscribe(listener);

        Iterator<? extends CompletableSource> sourceIterator;
        try {
            sourceIterator = this.sources.iterator();
            Objects.requireNonNull(sourceIterator, "The source iterator returned is null");
        } catch (Throwable th) {
            ActivityHelper.throwIfFatal(th);
            observer.onError(th);
            return;
        }
        // Example: with two sources the counter goes 1 to 2 to 3. Both completions bring it down
        // to 1, and the final onComplete after the iterator is exhausted brings it to 0 and
        // completes downstream.
        AtomicInteger subscribeCounter = new AtomicInteger(1);
        InnerCompletionObserver innerObserver = new InnerCompletionObserver(observer, listener, subscribeCounter);
        boolean z = true;
        while (!listener.isDisposed()) {
            try {
                z = sourceIterator.hasNext();
            } catch (Throwable th2) {
                ActivityHelper.throwIfFatal(th2);
                // Disposing first cancels the sources already subscribed, and then the error is
                // reported.
                listener.dispose();
                innerObserver.onError(th2);
                return;
            }
            if (z) {
                if (listener.isDisposed()) {
                    return;
                }
                CompletableSource source;
                try {
                    Object obj = sourceIterator.next();
                    Objects.requireNonNull(obj, "The iterator returned a null CompletableSource");
                    source = (CompletableSource) obj;
                } catch (Throwable th3) {
                    ActivityHelper.throwIfFatal(th3);
                    listener.dispose();
                    innerObserver.onError(th3);
                    return;
                }
                // The check is repeated because downstream may dispose while next() is running.
                if (listener.isDisposed()) {
                    return;
                }
                // The count goes up before subscribing, so a source that completes synchronously
                // inside subscribe cannot bring the count to zero too early.
                subscribeCounter.getAndIncrement();
                source.subscribe(innerObserver);
            } else {
                // This releases the iteration's own count of 1.
                innerObserver.onComplete();
                return;
            }
        }
    }

    public static final class InnerCompletionObserver extends AtomicBoolean implements CompletableObserver {
        private static final long serialVersionUID = -7730517613164279224L;
        public final CompletableObserver downstream;
        public final CompositeDisposable set;
        public final AtomicInteger wip;

        public InnerCompletionObserver(CompletableObserver downstream, CompositeDisposable core, AtomicInteger counter) {
            this.downstream = downstream;
            this.set = core;
            this.wip = counter;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // Each inner subscription joins the shared set, so one dispose cancels all of them.
            this.set.add(d);
        }

        @Override
        public void onError(Throwable ex) {
            this.set.dispose();
            // Only the first terminal call wins. Any later error goes to
            // ActivityHelper.reportError instead of downstream.
            if (compareAndSet(false, true)) {
                this.downstream.onError(ex);
            } else {
                ActivityHelper.reportError(ex);
            }
        }

        @Override
        public void onComplete() {
            // Once an error has set the flag, later completions do nothing.
            if (this.wip.decrementAndGet() == 0 && compareAndSet(false, true)) {
                this.downstream.onComplete();
            }
        }
    }
}
