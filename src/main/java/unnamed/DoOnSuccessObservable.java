/*
 * Wraps each downstream SingleObserver in a DoOnSuccessObserver and subscribes that to the source.
 * onSubscribe and onError pass straight through; only onSuccess runs the consumer first, on
 * whatever thread delivers the value.
 */
package unnamed;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Consumer;

/**
 * Calls a consumer with the success value of the source Single before passing
 * the value downstream; if the consumer throws, the error is sent downstream instead.
 */
public final class DoOnSuccessObservable<T> extends Single<T> {
    public final SingleSource<T> source;
    public final Consumer<? super T> onSuccessAction;

    public DoOnSuccessObservable(SingleSource<T> source, Consumer<? super T> onSuccessAction) {
        this.source = source;
        this.onSuccessAction = onSuccessAction;
    }

    @Override
    public void subscribeActual(SingleObserver<? super T> observer) {
        source.subscribe(new DoOnSuccessObserver(observer));
    }

    public final class DoOnSuccessObserver implements SingleObserver<T> {
        public final SingleObserver<? super T> downstream;

        public DoOnSuccessObserver(SingleObserver<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // The upstream Disposable is passed on unchanged, so disposing downstream disposes the
            // source directly.
            downstream.onSubscribe(d);
        }

        @Override
        public void onSuccess(T value) {
            try {
                onSuccessAction.accept(value);
            } catch (Throwable ex) {
                // Fatal errors are rethrown here instead of being routed downstream.
                Exceptions.throwIfFatal(ex);
                downstream.onError(ex);
                // Returning keeps the value from also reaching downstream, because a Single may
                // signal only one terminal event.
                return;
            }
            downstream.onSuccess(value);
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }
    }
}
