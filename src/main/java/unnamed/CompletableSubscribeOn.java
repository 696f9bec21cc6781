/*
 * Makes a Completable subscribe to its source on a given Scheduler instead of the subscribing
 * thread. subscribeActual hands the downstream a SubscribeOnObserver, which is also the Runnable
 * that the scheduler runs. That run subscribes the source with the same object, which then passes
 * completion or error straight through. Disposing it cancels both the upstream subscription and
 * the scheduled task.
 */
package unnamed;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.SequentialDisposable;

import java.util.concurrent.atomic.AtomicReference;

public final class CompletableSubscribeOn extends Completable {
    public final CompletableSource source;
    public final Scheduler scheduler;

    public CompletableSubscribeOn(CompletableSource source, Scheduler scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    public void subscribeActual(final CompletableObserver observer) {
        final SubscribeOnObserver parent = new SubscribeOnObserver(observer, source);
        // The downstream gets its Disposable before anything is scheduled, so it can cancel even
        // before the source is subscribed.
        observer.onSubscribe(parent);

        Disposable f = scheduler.scheduleDirect(parent);

        // The scheduled task is stored in parent.task so that dispose can cancel it, and if the
        // parent was already disposed the task is cancelled at once.
        DisposableHelper.replace(parent.task, f);
    }

    /**
     * The AtomicReference itself holds the upstream Disposable, while task holds the scheduled
     * work, so two separate handles are tracked.
     */
    public static final class SubscribeOnObserver extends AtomicReference<Disposable> implements CompletableObserver, Disposable, Runnable {

        private static final long serialVersionUID = 7000911171163930287L;

        public final CompletableObserver downstream;

        public final CompletableSource source;

        public final SequentialDisposable task;

        public SubscribeOnObserver(CompletableObserver downstream, CompletableSource source) {
            this.downstream = downstream;
            this.source = source;
            this.task = new SequentialDisposable();
        }

        @Override
        public void onSubscribe(Disposable d) {
            // setOnce accepts only the first upstream Disposable, and disposes a new one at once
            // if this observer was already disposed.
            DisposableHelper.setOnce(this, d);
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        @Override
        public void dispose() {
            // Both handles are disposed, so cancellation works whether or not the scheduled run
            // has already subscribed the source.
            DisposableHelper.dispose(this);
            DisposableHelper.dispose(task);
        }

        @Override
        public boolean isDisposed() {
            // Reflects only the upstream reference, not the state of the scheduled task.
            return DisposableHelper.isDisposed(get());
        }

        @Override
        public void run() {
            source.subscribe(this);
        }
    }
}
