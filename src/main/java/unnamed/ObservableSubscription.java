/*
 * RxJava Observable that wraps a source so that each subscriber's disposal runs on the given
 * scheduler, through ObservableUnsubscribeOn. source() exposes the wrapped upstream to code that
 * inspects operator chains.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.internal.fuseable.HasUpstreamObservableSource;
import io.reactivex.internal.operators.observable.ObservableUnsubscribeOn;

public final class ObservableSubscription<T> extends Observable<T> implements HasUpstreamObservableSource<T> {
    public final ObservableSource<T> source;
    public final Scheduler scheduler;

    public ObservableSubscription(ObservableSource<T> observableSource, Scheduler scheduler) {
        this.source = observableSource;
        this.scheduler = scheduler;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        // A new ObservableUnsubscribeOn is built on every subscribe, so each observer gets its own
        // disposal path.
        new ObservableUnsubscribeOn<>(this.source, this.scheduler).subscribe(observer);
    }

    @Override
    public ObservableSource<T> source() {
        return source;
    }
}
