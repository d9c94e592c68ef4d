/*
 * Empty final class whose type selects FlagBuilder's constructor that uses OooOo0o().
 */
package app.billing;

public final class UnusedMarkerD {
}
