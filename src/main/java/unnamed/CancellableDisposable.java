/*
 * Adapts an RxJava Cancellable into a Disposable by holding it in this atomic reference, where
 * null means disposed, so a null container starts out already disposed.
 */
package unnamed;

import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Cancellable;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicReference;

public final class CancellableDisposable extends AtomicReference<Cancellable> implements Disposable {

    private static final long serialVersionUID = 5718521705281392066L;
    public CancellableDisposable(Cancellable container) {
        super(container);
    }

    @Override
    public void dispose() {
        if (get() != null) {
            // getAndSet lets exactly one caller take the Cancellable, so cancel runs at most once
            // even when dispose races on several threads.
            Cancellable current = getAndSet(null);
            if (current != null) {
                try {
                    current.cancel();
                } catch (Exception e1) {
                    Exceptions.throwIfFatal(e1);
                    RxJavaPlugins.onError(e1);
                }
            }
        }
    }

    @Override
    public boolean isDisposed() {
        return get() == null;
    }
}
