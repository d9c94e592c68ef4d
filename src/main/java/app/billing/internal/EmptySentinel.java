/*
 * Declares a final class with no fields, methods or declared constructors.
 */
package app.billing.internal;

public final class EmptySentinel {}
