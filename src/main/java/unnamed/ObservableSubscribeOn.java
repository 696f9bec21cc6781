/*
 * An Observable that hands each subscriber to a fresh instance of RxJava's built-in subscribeOn
 * operator, so the source's subscribe call runs on the given scheduler.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Scheduler;

public final class ObservableSubscribeOn<T> extends Observable<T> implements ObservableSubscriber<T> {
    public final ObservableSource<T> source;
    public final Scheduler scheduler;

    public ObservableSubscribeOn(ObservableSource<T> observableSource, Scheduler scheduler2) {
        this.source = observableSource;
        this.scheduler = scheduler2;
    }

    /**
     * Upstream is subscribed on the given scheduler rather than on the
     * calling thread.
     */
    @Override
    public void subscribeActual(Observer<? super T> observer) {
        // Disposing before the scheduler has run the subscription cancels that pending
        // subscription.
        new io.reactivex.internal.operators.observable.ObservableSubscribeOn<>(this.source, this.scheduler).subscribe(observer);
    }
}
