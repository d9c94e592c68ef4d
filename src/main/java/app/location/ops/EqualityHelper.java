/*
 * Null-tolerant object equality helper.
 */
package app.location.ops;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class EqualityHelper extends EqualityBase {
  /**
   * Two nulls match and a single null never does, because equals runs only on a non-null first
   * argument.
   */
  public static boolean equal(@NullableDecl Object first, @NullableDecl Object second) {
    return (first == second) || ((first != null) && (first.equals(second)));
  }
}
