/*
 * Contract for anything that reports a size and can be cleared.
 */
package unnamed;

public interface Countable {
    int size();

    void clear();
}
