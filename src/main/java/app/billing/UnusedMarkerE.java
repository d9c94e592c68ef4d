/*
 * Empty final class whose type selects ConfigBuilder's constructor that uses oo00o_2.OooOo().
 */
package app.billing;

public final class UnusedMarkerE {
}
