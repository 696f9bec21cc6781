package unnamed;

import io.reactivex.disposables.Disposable;

/**
 * Receives a {@link Disposable}.
 */
public interface DisposableConsumer {

    /**
     * Consume the given disposable.
     *
     * @param disposable the disposable
     */
    void accept(Disposable disposable);
}
