package unnamed;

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
