/*
 * Final class with only an empty public constructor and no state.
 */
package app.billing.internal;

public final class EmptyType {
    public EmptyType() {
    }
}
