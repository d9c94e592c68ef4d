/*
 * Read-only ListIterator base: add and set are final and always throw
 * UnsupportedOperationException, so subclasses supply only navigation.
 */
package app.location.ops;

import java.util.ListIterator;

public abstract class ImmutableListIterator<E> extends ReadOnlyIterator<E>
    implements ListIterator<E> {
  @Override
  @Deprecated
  public final void add(E element) {
    throw new UnsupportedOperationException();
  }

  @Override
  @Deprecated
  public final void set(E element) {
    throw new UnsupportedOperationException();
  }
}
