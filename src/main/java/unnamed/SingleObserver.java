package unnamed;

/**
 * Callback for a source that ends with one value or an error.
 */
public interface SingleObserver<T> {

    void onError(Throwable th);

    void onSubscribe(Disposable disposable);

    void onSuccess(T t);
}
