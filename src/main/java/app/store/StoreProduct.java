/*
 * Declares a final class whose only member is an empty public no-argument constructor.
 */
package app.store;

public final class StoreProduct {
    public StoreProduct() {
    }
}
