/*
 * Declares an empty final class with no fields or methods.
 */
package feedback.media;

public final class PlaceholderHolder {}
