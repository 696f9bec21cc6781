package unnamed;

import io.reactivex.functions.Function;

/**
 * Holds the mapper that BinaryOperatorFactory applies to its Single; read on every subscribe.
 */
public class MapperFactory<T, R> {
    public Function<? super T, ? extends R> mapper;
}
