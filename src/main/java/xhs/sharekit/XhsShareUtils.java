/*
 * Declares an empty final class with no fields or methods.
 */
package xhs.sharekit;

public final class XhsShareUtils {


}
