/*
 * Runnable that, holding the lock object returned by OooOOO_2.OooO0O0, reads the stored task's
 * result and hands it to onSuccess of the listener returned by OooOOO_2.OooO00o. The result is
 * read only when that listener is non-null.
 */
package app.tasks;

import com.google.android.gms.tasks.OooOOO_2;

public final class SuccessListenerRunnable implements Runnable {
    public final OooOOO_2 completer;
    public final Task task;

    public SuccessListenerRunnable(OooOOO_2 completer, Task task) {
        this.completer = completer;
        this.task = task;
    }

    @Override
    public final void run() {
        synchronized (OooOOO_2.OooO0O0(completer)) {
            if (OooOOO_2.OooO00o(completer) != null) {
                OooOOO_2.OooO00o(completer).onSuccess(task.getResult());
            }
        }
    }
}
