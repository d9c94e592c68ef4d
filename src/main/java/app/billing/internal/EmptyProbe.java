/*
 * Final class with no fields or methods; its constructor does nothing.
 */
package app.billing.internal;

public final class EmptyProbe {
    public EmptyProbe() {
    }
}
