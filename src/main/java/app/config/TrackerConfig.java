/*
 * Empty final type that both uploader constructors accept and store as their config.
 */
package app.config;

public final class TrackerConfig {
}
