package app.util;

/**
 * A value computed on the first get and kept after it.
 */
public abstract class LazyValue<T> {
    private volatile boolean computed;
    private T value;

    public abstract T compute(Object[] args);

    public final T get(Object... args) {
        if (!computed) {
            synchronized (this) {
                if (!computed) {
                    value = compute(args);
                    computed = true;
                }
            }
        }
        return value;
    }
}
