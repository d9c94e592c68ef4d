/*
 * Acts as a timeout guard for a running Future. When run, typically after a delay, it cancels the
 * Future if it has not finished, passes a message to o000oOoO.OooOO0o, and then runs the optional
 * timeout callback.
 */
package app.billing.internal;

import com.google.android.gms.internal.play_billing.o000oOoO;

import java.util.concurrent.Future;

public final class FutureTimeoutTask implements Runnable {
    public final Future future;
    public final Runnable onTimeout;

    public FutureTimeoutTask(Future future, Runnable onTimeout) {
        this.future = future;
        this.onTimeout = onTimeout;
    }

    @Override
    public final void run() {
        Future future = this.future;
        // If the Future already completed or was cancelled when this runs, nothing happens at all,
        // so a late guard is harmless.
        if (!future.isDone() && !future.isCancelled()) {
            Runnable runnable = this.onTimeout;
            // Passing true asks the Future to interrupt its thread if the task is still running.
            future.cancel(true);
            o000oOoO.OooOO0o("BillingClient",
                    "Async task is taking too long, cancel it!");
            // onTimeout may be null. It runs only after the cancel, on the thread that invoked
            // this guard.
            if (runnable != null) {
                runnable.run();
            }
        }
    }
}
