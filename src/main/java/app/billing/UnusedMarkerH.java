/*
 * Empty final class whose type selects RequestBuilder2's constructor that uses o00O0000_2.OooOo().
 */
package app.billing;

public final class UnusedMarkerH {
}
