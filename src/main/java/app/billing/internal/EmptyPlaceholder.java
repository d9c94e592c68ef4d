/*
 * A final class that holds no state; creating it has no side effects.
 */
package app.billing.internal;

public final class EmptyPlaceholder {
    public EmptyPlaceholder() {
    }
}
