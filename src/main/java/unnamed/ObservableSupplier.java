package unnamed;

import io.reactivex.ObservableSource;

/**
 * A provider of {@link ObservableSource}
 *
 * @param <T> the value type emitted by the source observable
 */
public interface ObservableSupplier<T> {
  /**
   * The interface leaves it to implementations whether calls share one source.
   */
  ObservableSource<T> createSource();
}
