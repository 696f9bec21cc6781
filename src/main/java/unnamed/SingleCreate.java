/*
 * Turns a callback-style SingleOnSubscribe into a Single. subscribeActual gives the observer an
 * Emitter, and then runs the user callback with that Emitter. The Emitter keeps an optional
 * resource Disposable in its atomic reference. The first terminal call swaps in DISPOSED, so only
 * that call reaches the observer, and the resource that was held is then disposed. An exception
 * thrown by the callback is handled like an error emitted through the Emitter.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Cancellable;
import io.reactivex.internal.disposables.CancellableDisposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;

public final class SingleCreate<T> extends Single<T> {

    public final SingleOnSubscribe<T> source;

    public SingleCreate(SingleOnSubscribe<T> source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(SingleObserver<? super T> observer) {
        Emitter<T> parent = new Emitter<T>(observer);
        // onSubscribe comes first, so the observer can dispose before the callback runs, and a
        // later emission is then dropped.
        observer.onSubscribe(parent);

        try {
            source.subscribe(parent);
        } catch (Throwable ex) {
            ActivityHelper.throwIfFatal(ex);
            // The error reaches the observer only if the emitter was not disposed yet
            Disposable current = parent.get();
            Disposable previous;
            boolean delivered;
            if (current != DisposableHelper.DISPOSED
                    && (previous = parent.getAndSet(DisposableHelper.DISPOSED)) != DisposableHelper.DISPOSED) {
                try {
                    parent.observer.onError(ex);
                } finally {
                    if (previous != null) {
                        previous.dispose();
                    }
                }
                delivered = true;
            } else {
                delivered = false;
            }
            if (!delivered) {
                ActivityHelper.reportUnhandled(ex);
            }
        }
    }

    /**
     * The reference holds the resource set by setDisposable or setCancellable, or DISPOSED once
     * the emitter has terminated or been disposed.
     */
    public static final class Emitter<T>
    extends AtomicReference<Disposable>
    implements SingleEmitter<T>, Disposable {

        private static final long serialVersionUID = -2467358622224974244L;

        public final SingleObserver<? super T> observer;

        public Emitter(SingleObserver<? super T> observer) {
            this.observer = observer;
        }

        public void onSuccess(T t) {
            // The plain read skips the atomic swap when the emitter has already terminated, and
            // the swap then decides the race between concurrent callers.
            Disposable current = get();
            if (current != DisposableHelper.DISPOSED) {
                current = getAndSet(DisposableHelper.DISPOSED);
                if (current != DisposableHelper.DISPOSED) {
                    try {
                        observer.onSuccess(t);
                    } finally {
                        // The resource is disposed in finally, so it is released even if the
                        // observer's onSuccess throws.
                        if (current != null) {
                            current.dispose();
                        }
                    }
                }
            }
        }

        @Override
        public void onError(Throwable t) {
            if (!tryOnError(t)) {
                // A second terminal signal or an error after disposal cannot reach the observer,
                // so it goes to the global error handler instead.
                RxJavaPlugins.onError(t);
            }
        }

        @Override
        public boolean tryOnError(Throwable t) {
            if (t == null) {
                // A null error is replaced rather than passed on, so the observer always receives
                // a non-null Throwable.
                t = new NullPointerException("onError called with null.");
            }
            Disposable current = get();
            if (current != DisposableHelper.DISPOSED) {
                current = getAndSet(DisposableHelper.DISPOSED);
                if (current != DisposableHelper.DISPOSED) {
                    try {
                        observer.onError(t);
                    } finally {
                        if (current != null) {
                            current.dispose();
                        }
                    }
                    return true;
                }
            }
            return false;
        }

        @Override
        public void setDisposable(Disposable d) {
            // DisposableHelper.set disposes any resource it replaces, and it also disposes the new
            // one if the emitter is already disposed.
            DisposableHelper.set(this, d);
        }

        @Override
        public void setCancellable(Cancellable c) {
            // The Cancellable is wrapped, so it runs when the emitter terminates or is disposed.
            setDisposable(new CancellableDisposable(c));
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper.isDisposed(get());
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
        }

        @Override
        public String toString() {
            // The AtomicReference text is the held value, for example "Emitter{null}" when no
            // resource was set.
            return String.format("%s{%s}", Emitter.class.getSimpleName(), super.toString());
        }
    }
}
