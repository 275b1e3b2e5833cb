package inject;

import dagger.Lazy;

import javax.inject.Provider;

/**
 * Caches the first value from the wrapped provider; null is cached too, since only the sentinel
 * marks an unset value.
 */
public final class ScopedProvider<T> implements Provider<T>, Lazy<T> {
  public static final Object UNINITIALIZED = new Object();

  public volatile Provider<T> provider;
  /**
   * Volatile so the unlocked read sees a fully published value.
   */
  public volatile Object instance = UNINITIALIZED;

  public ScopedProvider(Provider<T> provider) {
    this.provider = provider;
  }

  @SuppressWarnings("unchecked")
  @Override
  public T get() {
    Object result = instance;
    if (result == UNINITIALIZED) {
      synchronized (this) {
        // Re-read under the lock, because another thread may have stored a value first.
        result = instance;
        if (result == UNINITIALIZED) {
          result = provider.get();
          // If provider.get re-entered get and already stored a value, the same object must come
          // back or this throws.
          instance = checkRecursiveResult(instance, result);

          // Null out provider to allow it to be GC'd.
          provider = null;
        }
      }
    }
    return (T) result;
  }

  /**
   * Checks for recursion when calling the provider. If a different instance was already stored
   * meanwhile, there was a circular dependency. Throw an exception.
   */
  public static Object checkRecursiveResult(Object currentValue, Object newValue) {
    boolean isRecursiveThisCall = (currentValue != UNINITIALIZED);
    if (isRecursiveThisCall && currentValue != newValue) {
      throw new IllegalStateException(
          "Scoped provider was invoked recursively returning "
              + "different results: "
              + currentValue
              + " & "
              + newValue
              + ". This is likely due to a "
              + "circular dependency.");
    }
    return newValue;
  }

  public static <P extends Provider<T>, T> Provider<T> asProvider(P delegate) {
    Preconditions.requireNonNull(delegate);
    // An existing ScopedProvider is returned as is rather than wrapped twice.
    if (delegate instanceof ScopedProvider<?>) {
      return delegate;
    } else {
      return new ScopedProvider<T>(delegate);
    }
  }

  @SuppressWarnings("unchecked")
  public static <P extends Provider<T>, T> Lazy<T> asLazy(P provider) {
    // Any Lazy is returned unwrapped; other providers get a caching wrapper.
    if (provider instanceof Lazy<?>) {
      // A provider that is already Lazy is returned as is.
      return (Lazy<T>) provider;
    } else {
      return new ScopedProvider<T>(Preconditions.requireNonNull(provider));
    }
  }
}
