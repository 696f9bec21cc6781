package unnamed;

import io.reactivex.disposables.Disposable;

/**
 * Receives push-based notifications of items, errors and completion.
 */
public interface Observer<T> extends io.reactivex.Observer<T> {

    /**
     * Provides the Observer with the means of disposing the established connection
     * at any time.
     * @param disposable the object called when subscription is established
     */
    void onSubscribe(Disposable disposable);

    /**
     * Provides the emitted item to the Observer.
     * @param t the emitted item
     */
    void onNext(T t);

    /**
     * Provides the Observer with the throwable that stopped the source
     * from emitting items further.
     * @param throwable the error that stopped the emission
     */
    void onError(Throwable throwable);

    /**
     * Notifies the Observer that the source has finished sending push-based notifications.
     */
    void onComplete();
}
