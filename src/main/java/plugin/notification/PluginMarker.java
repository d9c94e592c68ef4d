/*
 * Declares an empty final class with no fields or methods.
 */
package plugin.notification;

public final class PluginMarker {
}
