/*
 * Empty base class with no members, extended by EqualityHelper.
 */
package app.location.ops;

public class EqualityBase {}
