/*
 * An Observable that forwards only terminal events. Upstream items reach onNext and are discarded,
 * while onComplete and onError pass straight to the downstream observer. The wrapper is handed
 * downstream as its Disposable, so dispose and isDisposed go to the upstream Disposable stored in
 * onSubscribe.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class PassThroughObservable<T> extends Observable<T> {
    public final ObservableSource<T> source;

    public PassThroughObservable(ObservableSource<T> observableSource) {
        this.source = observableSource;
    }

    @Override
    public final void subscribeActual(Observer<? super T> observer) {
        this.source.subscribe(new ObserverWrapper<>(observer));
    }

    public static final class ObserverWrapper<T> implements Observer<T>, Disposable {
        public final Observer<? super T> passThrough;
        public Disposable upstream;

        public ObserverWrapper(Observer<? super T> observer) {
            this.passThrough = observer;
        }

        @Override
        public final void dispose() {
            this.upstream.dispose();
        }

        @Override
        public final boolean isDisposed() {
            return this.upstream.isDisposed();
        }

        @Override
        public final void onComplete() {
            this.passThrough.onComplete();
        }

        @Override
        public final void onError(Throwable th) {
            this.passThrough.onError(th);
        }

        @Override
        public final void onNext(T t) {
        }

        @Override
        public final void onSubscribe(Disposable disposable) {
            this.upstream = disposable;
            // upstream is stored before downstream sees the wrapper, so a dispose call made inside
            // the downstream onSubscribe already finds it set.
            this.passThrough.onSubscribe(this);
        }
    }
}
