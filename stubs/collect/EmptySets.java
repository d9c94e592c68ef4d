// Stand-in for the MPush push library (not served): an empty tag set.
package collect;

import java.util.Collections;
import java.util.Set;

public final class EmptySets {
    public static <T> Set<T> emptySet() {
        return Collections.emptySet();
    }
}
