/*
 * Redeclares the three SingleObserver callbacks under this package without adding any.
 */
package unnamed;

import io.reactivex.disposables.Disposable;

public interface SingleObserver<T> extends io.reactivex.SingleObserver<T> {

    void onError(Throwable th);

    void onSubscribe(Disposable disposable);

    void onSuccess(T t);
}
