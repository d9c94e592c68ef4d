/*
 * Defines a final class with no fields, methods or behavior beyond construction.
 */
package app.billing.internal;

public final class EmptyMarker {
    public EmptyMarker() {
    }
}
