package unnamed;
import javax.inject.Provider;

import java.util.Objects;

/** A {@link Provider} wrapper that only calls the delegate provider once. */
public final class ScopedProvider implements Provider {
  /**
   * This sentinel differs from any delegate result, so a null result is still cached and the
   * delegate is never called again.
   */
  public static final Object UNINITIALIZED = new Object();

  public volatile Provider delegate;
  public volatile Object instance = UNINITIALIZED;

  public ScopedProvider(Provider delegate) {
    this.delegate = delegate;
  }

  /** Wraps the given provider unless it is already scoped. */
  @SuppressWarnings("unchecked")
  public static <P extends Provider<T>, T> Provider<T> of(P delegate) {
    Objects.requireNonNull(delegate);
    if (delegate instanceof ScopedProvider) {
      return delegate;
    }
    return new ScopedProvider(delegate);
  }

  @Override
  public Object get() {
    // Double-checked locking: once instance is set, the volatile read skips the lock.
    Object result = instance;
    if (result == UNINITIALIZED) {
      synchronized (this) {
        result = instance;
        if (result == UNINITIALIZED) {
          result = delegate.get();
          // The lock is reentrant. If delegate.get() re-entered this provider and stored a
          // different value, that means a circular dependency.
          checkRecursion(instance, result);
          instance = result;
          /* The delegate is never called again, so drop the reference to it. */
          delegate = null;
        }
      }
    }
    return result;
  }

  public static Object checkRecursion(Object instance, Object result) {
    if (instance != UNINITIALIZED && instance != result) {
      throw new IllegalStateException(
          "Scoped provider was invoked recursively returning "
              + "different results: "
              + instance
              + " & "
              + result
              + ". This is likely due to a circular dependency.");
    }
    return result;
  }
}
