/*
 * Runs a callable once per subscription and emits its value as a Single. The observer receives a
 * disposable first, then disposal is checked before the call and again before any signal goes out.
 */
package unnamed;

import java.util.Objects;
import java.util.concurrent.Callable;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.internal.functions.Functions;

public final class SingleFromCallable2<T> extends Single<T> {

    public final Callable<? extends T> callable;

    public SingleFromCallable2(Callable<? extends T> callable2) {
        this.callable = callable2;
    }

    @Override
    public void subscribeActual(SingleObserver<? super T> observer2) {
        Runnable runnable = Functions.EMPTY_RUNNABLE;
        Disposable disposable = Disposables.fromRunnable(runnable);
        observer2.onSubscribe(disposable);
        // If the observer disposed inside onSubscribe, the callable never runs.
        if (!disposable.isDisposed()) {
            Object call;
            try {
                call = this.callable.call();
                // A null result becomes a NullPointerException and goes down the same error path
                // as a thrown exception.
                Objects.requireNonNull(call, "The callable returned a null value");
            } catch (Throwable th) {
                ActivityHelper.throwIfFatal(th);
                // An error that arrives after disposal goes to ActivityHelper.reportError instead
                // of the observer.
                if (!disposable.isDisposed()) {
                    observer2.onError(th);
                } else {
                    ActivityHelper.reportError(th);
                }
                return;
            }
            if (!disposable.isDisposed()) {
                observer2.onSuccess((T) call);
            }
        }
    }
}
