/*
 * Declares an empty final class with no fields or methods.
 */
package app.tasks;

@SuppressWarnings("unused")
public final class TaskHelper {
}
