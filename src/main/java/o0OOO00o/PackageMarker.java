/*
 * Declares an empty final class with no fields or methods.
 */
package o0OOO00o;

public final class PackageMarker {
}
