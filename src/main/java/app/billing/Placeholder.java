/*
 * Declares an empty final class with no members or behaviour.
 */
package app.billing;

public final class Placeholder {
}
