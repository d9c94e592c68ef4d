/*
 * Abstract type whose subclasses must return a Throwable from getFailure().
 */
package app.billing;

public abstract class FailureHolder {
    public abstract Throwable getFailure();
}
