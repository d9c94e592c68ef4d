/*
 * Runs a continuation on a finished task and settles the source returned by OooO0o_2.OooO0O0. A
 * canceled task cancels the source without running the continuation, a thrown exception fails it,
 * and a returned value, null included, becomes its result.
 */
package app.tasks;

import com.google.android.gms.tasks.OooO0o_2;
import com.google.android.gms.tasks.RuntimeExecutionException;

public final class ContinueRunnable implements Runnable {
    public final OooO0o_2 completer;
    public final Task task;

    public ContinueRunnable(OooO0o_2 completer, Task task) {
        this.completer = completer;
        this.task = task;
    }

    @Override
    public final void run() {
        if (task.isCanceled()) {
            OooO0o_2.OooO0O0(completer).trySetCanceled();
            return;
        }
        Object o;
        try {
            o = OooO0o_2.OooO00o(completer).then(task);
        } catch (RuntimeExecutionException e) {
            // Only an Exception cause is unwrapped; a RuntimeExecutionException that wraps an
            // Error, or has no cause, is stored itself.
            if (e.getCause() instanceof Exception) {
                OooO0o_2.OooO0O0(completer).setException((Exception) e.getCause());
            } else {
                OooO0o_2.OooO0O0(completer).setException(e);
            }
            return;
        } catch (Exception e) {
            OooO0o_2.OooO0O0(completer).setException(e);
            return;
        }
        OooO0o_2.OooO0O0(completer).setResult(o);
    }
}
