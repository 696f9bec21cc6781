/*
 * Single-method function mapping a T argument to an R result.
 */
package unnamed;

public interface Mapper<T, R> {
  R apply(T param);
}
