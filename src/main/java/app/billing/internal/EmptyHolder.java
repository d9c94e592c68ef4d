/*
 * Declares a stateless final class whose only member is a public constructor.
 */
package app.billing.internal;

public final class EmptyHolder {
	public EmptyHolder() {}
}
