/*
 * Indexed list iterator over a zzbs list. The list size is taken once at construction, and each
 * get reads from that list.
 */
package app.location.ops;

import com.google.android.gms.internal.location.zzbs;

public final class ListBackedIterator<E> extends IndexedListIterator<E> {
  public final zzbs<E> list;

  public ListBackedIterator(zzbs<E> list, int position) {
    super(list.size(), position);
    this.list = list;
  }

  @Override
  public final E get(int position) {
    return list.get(position);
  }
}
