/*
 * Moves the act of subscribing to the source onto a scheduler thread. Items and terminal events
 * still pass straight through to downstream on whatever thread the source emits them. The
 * DelayObserver is handed to downstream before scheduling, so downstream can dispose it before the
 * task runs. It holds the scheduled task in its own reference and the source's subscription in
 * timer, and dispose cancels both.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

/**
 * Subscribes to the upstream on the given scheduler.
 * @param <T> the value type
 */
public final class SchedulerSubscribeObservable<T> extends Observable<T> {

    public final ObservableSource<T> source;

    public final Scheduler scheduler;

    /**
     * @param source the source sequence to subscribe to
     * @param scheduler the scheduler to run the subscription on
     */
    public SchedulerSubscribeObservable(ObservableSource<T> source,
                                        Scheduler scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    public void subscribeActual(final Observer<? super T> observer) {
        final DelayObserver<T> parent = new DelayObserver<>(observer);
        // onSubscribe runs on the caller's thread before anything is scheduled, so it always comes
        // before any other signal.
        observer.onSubscribe(parent);

        final SubscribeTask task = new SubscribeTask(parent);
        final Disposable disposable = this.scheduler.scheduleDirect(task);

        // setOnce disposes the scheduled task immediately if downstream has already disposed the
        // parent.
        DisposableHelper.setOnce(parent, disposable);
    }

    public final class SubscribeTask implements Runnable {

        public final DelayObserver<T> observer;

        public SubscribeTask(DelayObserver<T> observer) {
            this.observer = observer;
        }

        @Override
        public void run() {
            SchedulerSubscribeObservable.this.source.subscribe(observer);
        }
    }

    public static final class DelayObserver<T> extends AtomicReference<Disposable> implements Observer<T>, Disposable {

        private static final long serialVersionUID = 8094547886072529208L;

        public final Observer<? super T> downstream;

        public final AtomicReference<Disposable> timer;

        public DelayObserver(Observer<? super T> downstream) {
            this.downstream = downstream;
            this.timer = new AtomicReference<>();
        }

        @Override
        public void onSubscribe(Disposable d) {
            // The source's subscription goes into timer, kept apart from the task reference held
            // by this object.
            DisposableHelper.setOnce(this.timer, d);
        }

        @Override
        public void onNext(T o) {
            downstream.onNext(o);
        }

        @Override
        public void onError(Throwable throwable) {
            downstream.onError(throwable);
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this.timer);
            // A task that has not started yet is cancelled along with the source subscription.
            DisposableHelper.dispose(this);
        }

        @Override
        public boolean isDisposed() {
            // This reflects only the task reference and not timer; dispose always sets both.
            return DisposableHelper.isDisposed(get());
        }
    }

}
