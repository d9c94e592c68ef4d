/*
 * Runnable that, holding the lock object returned by OooOO0O_2.OooO0O0, passes the stored task to
 * onComplete of the listener returned by OooOO0O_2.OooO00o, and does nothing when that listener is
 * null.
 */
package app.tasks;

import com.google.android.gms.tasks.OooOO0O_2;

public final class CompleteListenerRunnable implements Runnable {
    public final OooOO0O_2 completer;
    public final Task task;

    public CompleteListenerRunnable(OooOO0O_2 completer, Task task) {
        this.completer = completer;
        this.task = task;
    }

    @Override
    public final void run() {
        synchronized (OooOO0O_2.OooO0O0(completer)) {
            if (OooOO0O_2.OooO00o(completer) != null) {
                OooOO0O_2.OooO00o(completer).onComplete(task);
            }
        }
    }
}
