/*
 * Runnable that reports a failed task's exception to the listener inside an OooOOO0_2 wrapper,
 * synchronizing on the object OooOOO0_2.OooO0O0 returns and skipping delivery when
 * OooOOO0_2.OooO00o yields null.
 */
package app.tasks;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.OooOOO0_2;

public final class FailureNotifier implements Runnable {

    public final OooOOO0_2 listener;

    public final Task       task;

    public FailureNotifier(OooOOO0_2 listener_, Task task_) {
        this.listener = listener_;
        this.task = task_;
    }


    // Delivers the task's failure to the wrapped listener, if it is still registered
    @Override
    public final void run() {
        Object object = OooOOO0_2.OooO0O0(this.listener);
        synchronized (object) {
            if (OooOOO0_2.OooO00o(this.listener) != null) {
                // checkNotNull throws if the task has no exception.
                OooOOO0_2.OooO00o(this.listener).onFailure(Preconditions.checkNotNull(this.task.getException()));
            }
        }
    }
}
