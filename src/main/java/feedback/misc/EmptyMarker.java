/*
 * Declares an empty final class with no fields or methods.
 */
package feedback.misc;

public final class EmptyMarker {}
