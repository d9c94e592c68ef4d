/*
 * Declares a final class with no declared fields, constructors or methods.
 */
package app.data;

public final class DataCache {
}
