/*
 * Wraps a Provider, caching the first value its delegate returns and handing that value out on
 * every later get.
 */
package app.scope;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider that asks its delegate once and caches the value, using double-checked locking.
 */
public final class DoubleCheck<T> implements Provider<T> {
    private static final Object UNINITIALIZED = new Object();

    private volatile Provider<T> delegate;
    private volatile Object value = UNINITIALIZED;

    private DoubleCheck(Provider<T> delegate) {
        assert delegate != null;
        this.delegate = delegate;
    }

    @Override
    public T get() {
        Object result = value;

        if (result == UNINITIALIZED) {
            synchronized(this) {
                // Read again under the lock, since another thread may have stored the value
                // between the first check and here.
                result = value;

                if (result == UNINITIALIZED) {
                    result = delegate.get();
                    Object currentInstance = value;
                    // delegate.get can re-enter this get on the same thread, because the lock is
                    // reentrant. The same instance stored that way is accepted; a different one
                    // throws.
                    if (currentInstance != UNINITIALIZED && currentInstance != result) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: "
                                + currentInstance + " & " + result + ". This is likely due to a circular dependency.");
                    }

                    value = result;
                    /* Null out field for earlier GC. */
                    delegate = null;
                }
            }
        }
        return (T) result;
    }

    public static <P extends Provider<T>, T> Provider<T> of(P delegate) {
        Preconditions.checkNotNull(delegate);
        // Returns an existing DoubleCheck as is, so wrapping twice adds no second layer.
        return delegate instanceof DoubleCheck ? delegate : new DoubleCheck<>(delegate);
    }
}
