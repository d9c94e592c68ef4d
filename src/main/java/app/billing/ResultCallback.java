/*
 * Abstract onResult callback, plus a shared mutable defaultSize starting at 100.
 */
package app.billing;

public abstract class ResultCallback {
    public static volatile int defaultSize = 100;

    public abstract void onResult(Object obj);
}
