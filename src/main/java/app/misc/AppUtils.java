/*
 * Declares a final utility-named class that has no declared members at all.
 */
package app.misc;

public final class AppUtils {
}
