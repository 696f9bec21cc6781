package unnamed;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class SingleFromCallable2<T> extends SingleBase<T> {

    public final Callable<? extends T> callable;

    public SingleFromCallable2(Callable<? extends T> callable2) {
        this.callable = callable2;
    }

    @Override
    public void subscribeActual(SingleResultObserver<? super T> observer2) {
        Runnable runnable = RxFunctions.EMPTY_RUNNABLE;
        RunnableDisposableHolder disposable = new RunnableDisposableHolder(runnable);
        // The observer gets the disposable before the callable runs, so disposing inside
        // onSubscribe skips the call entirely.
        observer2.onSubscribe(disposable);
        if (!disposable.isDisposed()) {
            Object call;
            try {
                call = this.callable.call();
                Objects.requireNonNull(call, "The callable returned a null value");
            } catch (Throwable th) {
                ActivityHelper.throwIfFatal(th);
                // A failure after disposal goes to the global error handler, because the observer
                // may no longer accept signals.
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
