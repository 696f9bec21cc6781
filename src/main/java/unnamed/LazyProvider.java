/*
 * Memoizes a Provider. The first get() calls the wrapped provider once, stores the result in
 * instance and clears factory, so that later calls return the stored value.
 */
package unnamed;
import javax.inject.Provider;

public final class LazyProvider<T> implements Provider<T> {
    public static final Object UNINITIALIZED = new Object();
    public volatile Provider<T> factory;
    public volatile Object instance = UNINITIALIZED;

    public LazyProvider(Provider<T> provider) {
        this.factory = provider;
    }

    public static <P extends Provider<T>, T> Provider<T> asLazy(P p) {
        // A provider that is already lazy or scoped is returned as is, so it is not wrapped twice.
        if ((p instanceof LazyProvider) || (p instanceof ScopedProvider)) {
            return p;
        }
        return new LazyProvider<>(p);
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        Object obj = this.instance;
        if (obj != UNINITIALIZED) {
            return (T) obj;
        }
        Provider<T> provider = this.factory;
        // instance is written before factory is cleared and both fields are volatile, so a null
        // factory here means instance already holds the value.
        if (provider == null) {
            return (T) this.instance;
        }
        T t = provider.get();
        this.instance = t;
        this.factory = null;
        return t;
    }
}
