/*
 * Declares a final class that carries no data and performs no work.
 */
package app.billing.internal;

public final class EmptyStub {
    public EmptyStub() {
    }
}
