package unnamed;

/**
 * Supplies a ReactiveStream on demand. Whether calls share a stream depends on the implementation.
 */
public interface ObservableFactory<T> {
    ReactiveStream<T> createObservable();
}
