/*
 * Re-delivers a Completable's terminal signal on a given Scheduler. Subscription passes straight
 * through to the downstream observer. onComplete or onError schedule the inner observer itself as
 * a Runnable, and its run forwards the stored outcome downstream on the scheduler's thread.
 */
package unnamed;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Observe a CompletableSource by emitting the terminal signal on a Scheduler.
 */
public final class CompletableObserveOn extends Completable {

    public final CompletableSource a;

    public final Scheduler b;

    public CompletableObserveOn(CompletableSource source, Scheduler scheduler) {
        this.a = source;
        this.b = scheduler;
    }

    @Override
    public void subscribeActual(final CompletableObserver observer) {
        a.subscribe(new a(observer, b));
    }

    /**
     * Serves as upstream observer, downstream Disposable and scheduled task at once; its reference
     * holds the upstream handle first and the scheduled task's handle after a terminal signal.
     */
    public static final class a
    extends AtomicReference<Disposable>
    implements CompletableObserver, Disposable, Runnable {

        private static final long serialVersionUID = 8571289934935992137L;

        public final CompletableObserver a;

        public final Scheduler b;

        /**
         * Error waiting to be delivered by run; null at run time means completion.
         */
        public Throwable c;

        public a(CompletableObserver observer, Scheduler scheduler) {
            this.a = observer;
            this.b = scheduler;
        }

        @Override
        public void onSubscribe(Disposable d) {
            if (DisposableHelper.setOnce(this, d)) {
                a.onSubscribe(this);
            }
        }

        @Override
        public void onError(Throwable e) {
            this.c = e;
            // replace swaps in the task's handle without disposing the finished upstream, so a
            // later dispose cancels the pending delivery.
            DisposableHelper.replace(this, b.scheduleDirect(this));
        }

        @Override
        public void onComplete() {
            DisposableHelper.replace(this, b.scheduleDirect(this));
        }

        @Override
        public void run() {
            Throwable ex = c;
            if (ex != null) {
                c = null;
                a.onError(ex);
            } else {
                a.onComplete();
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
