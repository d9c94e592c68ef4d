/*
 * Bidirectional list iterator driven by a cursor index that sits between elements, from 0 to size.
 * Subclasses supply only get(position). next reads at the cursor and then advances it, while
 * previous steps the cursor back and then reads.
 */
package app.location.ops;

import java.util.NoSuchElementException;

public abstract class IndexedListIterator<E> extends ImmutableListIterator<E> {
  public final int size;
  public int index;

  public IndexedListIterator(int size, int position) {
    IndexChecks.checkPositionIndex(position, size, "index");
    this.size = size;
    this.index = position;
  }

  public abstract E get(int position);

  @Override
  public final boolean hasNext() {
    return index < size;
  }

  @Override
  public final boolean hasPrevious() {
    return index > 0;
  }

  @Override
  public final E next() {
    if (hasNext()) {
      // With size 3 and index 2, next returns get(2) and leaves index at 3, so hasNext becomes
      // false.
      int i = index;
      index = (i + 1);
      return get(i);
    }
    throw new NoSuchElementException();
  }

  @Override
  public final int nextIndex() {
    return index;
  }

  @Override
  public final E previous() {
    if (hasPrevious()) {
      index -= 1;
      return get(index);
    }
    throw new NoSuchElementException();
  }

  @Override
  public final int previousIndex() {
    return index - 1;
  }
}
