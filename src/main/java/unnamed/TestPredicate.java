package unnamed;

/**
 * Functional interface for representing a predicate.
 */
public interface TestPredicate<T> extends io.reactivex.functions.Predicate<T> {

    /**
     * Test the given item against a predicate and return true if the predicate accepts
     * the item.
     * @param item the item to evaluate against the predicate
     * @return true if the item is accepted by the predicate
     */
    boolean test(T item);
}
