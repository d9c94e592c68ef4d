/*
 * Gives an ascending order over ActivityTransition objects and rejects null arguments.
 */
package app.location;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.location.ActivityTransition;

import java.util.Comparator;

public final class ActivityTransitionComparator implements Comparator {

    // Orders by the first int key, then by the second.
    @Override
    public final int compare(Object obj, Object obj2) {
        ActivityTransition first = (ActivityTransition) obj;
        ActivityTransition second = (ActivityTransition) obj2;
        // These checks throw on null, so a null element makes the sort fail rather than being
        // placed anywhere.
        Preconditions.checkNotNull(first);
        Preconditions.checkNotNull(second);
        int firstPrimary = first.OooO00o();
        int secondPrimary = second.OooO00o();
        if (firstPrimary != secondPrimary) {
            // Returns -1 or 1 rather than the difference, which avoids int overflow; primary keys
            // 3 and 5 give -1.
            return firstPrimary < secondPrimary ? -1 : 1;
        }

        int firstSecondary = first.OooO0O0();
        int secondSecondary = second.OooO0O0();
        // (2,1) against (2,1) yields 0, and (2,1) against (2,4) yields -1.
        if (firstSecondary == secondSecondary) return 0;
        else return firstSecondary < secondSecondary ? -1 : 1;
    }

}
