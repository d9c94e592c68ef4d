/*
 * Runnable that, each time it runs, fails the completer through trySetException with a new
 * TimeoutException that has no message.
 */
package app.tasks;

import java.util.concurrent.TimeoutException;

public final class TimeoutRunnable implements Runnable {
    public final TaskCompletionSource completer;

    public TimeoutRunnable(TaskCompletionSource completer) {
        this.completer = completer;
    }

    @Override final public void run() {
        TimeoutException e = new TimeoutException();
        completer.trySetException(e);
    }
}
