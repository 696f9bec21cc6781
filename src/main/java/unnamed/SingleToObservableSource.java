/*
 * Turns an ObservableSource into a Single that holds the element at a zero-based index. It counts
 * onNext calls until the index is reached, then disposes upstream and succeeds with that item. A
 * source that completes first fails the Single with NoSuchElementException, and errors arriving
 * after the result is known go to reportError. createObservable gives the same selection as an
 * Observable through the library's ObservableElementAt.
 */
package unnamed;

import java.util.NoSuchElementException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.operators.observable.ObservableElementAt;

public final class SingleToObservableSource<T> extends Single<T> implements ObservableFactory<T> {

    public final ObservableSource<T> source;

    /**
     * The index is zero-based, so 0 selects the first item.
     */
    public final long index;

    public SingleToObservableSource(ObservableSource<T> source, long index, T defaultItem) {
        this.source = source;
        this.index = index;
    }

    @Override
    public Observable<T> createObservable() {
        // A null default with errorOnFewer set to true makes the Observable form signal an error
        // too when the source has too few items.
        return new ObservableElementAt<>(source, index, null, true);
    }

    @Override
    public void subscribeActual(SingleObserver<? super T> observer) {
        source.subscribe(new ElementAtObserver<>(observer, index, null));
    }

    public static final class ElementAtObserver<T> implements Observer<T>, Disposable {

        public final SingleObserver<? super T> downstream;

        public final long index;

        public boolean done;
        public Disposable upstream;
        public long count;

        public ElementAtObserver(SingleObserver<? super T> downstream, long index, T defaultItem) {
            this.downstream = downstream;
            this.index = index;
        }

        @Override
        public void onSubscribe(Disposable d) {
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;

                // Downstream receives this observer as its disposable, so disposing the Single
                // disposes upstream.
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            if (done) {
                return;
            }
            // Example: with index 2 and items a, b, c, the count goes from 0 to 1 on a and from 1
            // to 2 on b, and c matches and is emitted.
            long c = count;
            if (c == index) {
                // done is set before disposing, so any items the source still sends are ignored.
                done = true;
                upstream.dispose();
                downstream.onSuccess(t);
            } else {
                count = c + 1;
            }
        }

        @Override
        public void onError(Throwable t) {
            if (done) {
                ActivityHelper.reportError(t);
                return;
            }
            done = true;
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            if (!done) {
                done = true;
                // With fewer than index+1 items, the Single fails instead of completing empty.
                downstream.onError(new NoSuchElementException());
            }
        }

        @Override
        public void dispose() {
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }

    }
}
