package unnamed;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * A source that takes a value consumer and an error consumer and hands back the subscription.
 */
public interface ObservableSubscriber<T> {
    Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError);
}
