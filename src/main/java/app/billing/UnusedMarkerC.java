/*
 * Empty final class whose type selects the PurchaseBuilder constructor that uses OooOo0o().
 */
package app.billing;

public final class UnusedMarkerC {
}
