package unnamed;

import io.reactivex.Observable;

/**
 * Supplies a Observable on demand. Whether calls share a stream depends on the implementation.
 */
public interface ObservableFactory<T> {
    Observable<T> createObservable();
}
