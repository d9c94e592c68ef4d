/*
 * Runs a continuation that receives the stored task itself and must return another task. A thrown
 * exception fails the source returned by OooO_2.OooO0O0, a null return fails the completer with a
 * NullPointerException, and a returned task is chained so the completer follows its outcome.
 */
package app.tasks;

import com.google.android.gms.tasks.OooO_2;
import com.google.android.gms.tasks.RuntimeExecutionException;

public final class ContinueWithTaskRunnable implements Runnable {
    public final OooO_2 completer;
    public final Task task;

    public ContinueWithTaskRunnable(OooO_2 completer, Task task) {
        this.completer = completer;
        this.task = task;
    }

    @Override
    public final void run() {
        Task then;
        try {
            then = (Task) OooO_2.OooO00o(completer).then(task);
        } catch (RuntimeExecutionException e) {
            if (e.getCause() instanceof Exception) {
                OooO_2.OooO0O0(completer).setException((Exception) e.getCause());
            } else {
                OooO_2.OooO0O0(completer).setException(e);
            }
            return;
        } catch (Exception e) {
            OooO_2.OooO0O0(completer).setException(e);
            return;
        }
        if (then == null) {
            completer.onFailure(new NullPointerException("Continuation returned null"));
        } else {
            then.addOnSuccessListener(TaskExecutors.background, completer);
            then.addOnFailureListener(TaskExecutors.background, completer);
            then.addOnCanceledListener(TaskExecutors.background, completer);

        }
    }
}
