/*
 * Comparator for sorting DetectedActivity objects; both arguments must be non-null
 * DetectedActivity instances, or the cast or the null check throws.
 */
package app.location;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.location.DetectedActivity;

import java.util.Comparator;

public final class DetectedActivityComparator implements Comparator {
    // Orders by OooO00o() descending, then by OooO0O0() ascending.
    @Override
    public final int compare(Object first, Object second) {
        DetectedActivity firstActivity = (DetectedActivity)first;
        DetectedActivity secondActivity = (DetectedActivity)second;
        Preconditions.checkNotNull(firstActivity);
        Preconditions.checkNotNull(secondActivity);
        // Swapping the operands makes this comparison descending: with values 80 for first and 30
        // for second, the result is negative, so first sorts before second.
        int result = (Integer.valueOf(secondActivity.OooO00o())).compareTo(firstActivity.OooO00o());
        // Only when the first keys are equal does the second key decide, in natural order.
        return result == 0 ? (Integer.valueOf(firstActivity.OooO0O0())).compareTo(secondActivity.OooO0O0()) : result;
    }
}
