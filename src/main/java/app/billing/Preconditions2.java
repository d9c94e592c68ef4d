/*
 * Null checks whose exception message names the offending position.
 */
package app.billing;

import javax.annotation.CheckForNull;

public final class Preconditions2 {
    public static Object checkNotNull(@CheckForNull Object obj, int i) {
        if (obj != null) {
            return obj;
        }
        throw new NullPointerException("at index " + i);
    }

    /**
     * Only the first i entries are checked; for example, i=2 with {a, null, c} throws "at index
     * 1", and c is never examined.
     */
    public static Object[] checkElementsNotNull(Object[] objArr, int i) {
        for (int i2 = 0; i2 < i; i2++) {
            checkNotNull(objArr[i2], i2);
        }
        return objArr;
    }
}
