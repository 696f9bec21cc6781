/*
 * A consumer of one value, plus a factory that builds such a callback from a value.
 */
package unnamed;

public interface ValueCallback<T> {
    void accept(T t);

    interface Factory<T> {
        ValueCallback<T> create(T t);
    }
}
