/*
 * Moves the subscription to the source onto the scheduler. The observer gets onSubscribe on the
 * calling thread, then the scheduled run() subscribes the source with the same
 * SubscribeOnObserver, which passes success or error straight to the observer on whatever thread
 * the source signals from. SubscribeOnObserver holds two disposables: itself for the upstream and
 * task for the scheduled work. dispose cancels both.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.SequentialDisposable;

public final class SingleSubscribeOn<T> extends Single<T> {
    public final SingleSource<? extends T> source;
    public final Scheduler scheduler;

    public SingleSubscribeOn(SingleSource<? extends T> source, Scheduler scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    public void subscribeActual(final SingleObserver<? super T> observer) {
        final SubscribeOnObserver<T> parent = new SubscribeOnObserver<T>(observer, source);
        // Handing parent down before scheduling lets the observer dispose before run() starts.
        observer.onSubscribe(parent);

        Disposable task = scheduler.scheduleDirect(parent);
        // If the observer has already disposed, task holds DISPOSED and replace disposes the new
        // scheduled work at once, so run() can be cancelled before it subscribes.
        DisposableHelper.replace(parent.task, task);
    }

    public static final class SubscribeOnObserver<T> extends AtomicReference<Disposable> implements SingleObserver<T>, Disposable,
        Runnable {

        private static final long serialVersionUID = 7000911171163930287L;
        public final SingleObserver<? super T> downstream;
        public final SequentialDisposable task;
        public final SingleSource<? extends T> source;

        public SubscribeOnObserver(SingleObserver<? super T> actual, SingleSource<? extends T> source) {
            this.downstream = actual;
            this.source = source;
            this.task = new SequentialDisposable();
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
            DisposableHelper.dispose(task);
        }

        @Override
        public boolean isDisposed() {
            // dispose() marks this reference DISPOSED even before any upstream arrives, so this
            // reports disposal at any stage.
            return DisposableHelper.isDisposed(get());
        }

        @Override
        public void onSubscribe(Disposable d) {
            // setOnce keeps the first upstream; if this is already disposed, the incoming one is
            // disposed immediately.
            DisposableHelper.setOnce(this, d);
        }

        @Override
        public void onSuccess(T value) {
            downstream.onSuccess(value);
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void run() {
            source.subscribe(this);
        }
    }
}
