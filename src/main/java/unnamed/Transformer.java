/*
 * Redeclares apply so that an upstream Observable of Upstream maps to a source emitting Downstream
 * values.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

public interface Transformer<Upstream, Downstream> extends ObservableTransformer<Upstream, Downstream> {
  ObservableSource<Downstream> apply(Observable<Upstream> upstream);
}
