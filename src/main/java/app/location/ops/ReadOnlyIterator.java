package app.location.ops;

import java.util.Iterator;

/**
 * Base {@link Iterator} that does not support
 * {@link Iterator#remove()}
 *
 * @param <E> type parameter of the iterator
 */
public abstract class ReadOnlyIterator<E> implements Iterator<E> {

    /**
     * Final, so subclasses cannot turn removal back on; every call throws.
     */
    @Deprecated
    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
