/*
 * Declares an empty final class with no members.
 */
package app.share2;

public final class ShareConstants {
}
