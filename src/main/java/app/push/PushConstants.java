/*
 * Holder class for push constants; it declares no members.
 */
package app.push;

public final class PushConstants {

}
