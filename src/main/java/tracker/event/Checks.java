/*
 * Offers one static guard: given zero, throw null raises a NullPointerException.
 */
package tracker.event;

public final class Checks {
    public static void checkNotZero(int i) {
        if (i != 0) {
        } else {
            throw null;
        }
    }
}
