/*
 * Abstract connectable observable that can be turned into a plain Observable through
 * ObservableRefCount, which connects on the first subscriber and disconnects after the last one
 * leaves.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.operators.observable.ObservablePublishAlt;
import io.reactivex.internal.operators.observable.ObservablePublishClassic;
import io.reactivex.internal.operators.observable.ObservableRefCount;
import io.reactivex.observables.ConnectableObservable;

public abstract class ConnectableBase<T> extends ConnectableObservable<T> {
    public abstract void connect(Consumer<? super Disposable> connection);

    /**
     * ObservablePublishClassic instances are wrapped around a source from publishSource(). Others are
     * wrapped as they are.
     */
    public Observable<T> toSafeObservable() {
        ConnectableObservable<T> connectableBase = this instanceof ObservablePublishClassic
            ? new ObservablePublishAlt<>(((ObservablePublishClassic<T>) this).publishSource()) : this;
        // Reference counting decides when to connect, so the result needs no explicit connect
        // call.
        return new ObservableRefCount<>(connectableBase);
    }
}
