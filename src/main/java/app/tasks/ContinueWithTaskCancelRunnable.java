/*
 * Runs a success continuation on the stored task's result and chains the completer to the task
 * that the continuation returns. Thrown failures and cancellations settle the completer at once;
 * otherwise the returned task's outcome reaches the completer later.
 */
package app.tasks;

import com.google.android.gms.tasks.OooOOOO_2;
import com.google.android.gms.tasks.RuntimeExecutionException;

import java.util.concurrent.CancellationException;

public final class ContinueWithTaskCancelRunnable implements Runnable {
    public final OooOOOO_2 completer;
    public final Task task;

    public ContinueWithTaskCancelRunnable(OooOOOO_2 completer, Task task) {
        this.completer = completer;
        this.task = task;
    }

    @Override
    public final void run() {
        Task then;
        try {
            then = (Task) OooOOOO_2.OooO00o(completer).then(task.getResult());
        } catch (RuntimeExecutionException e) {
            if (e.getCause() instanceof Exception) {
                completer.onFailure((Exception) e.getCause());
            } else {
                completer.onFailure(e);
            }
            return;
        } catch (CancellationException e) {
            completer.onCanceled();
            return;
        } catch (Exception e) {
            completer.onFailure(e);
            return;
        }
        if (then == null) {
            completer.onFailure(new NullPointerException("Continuation returned null"));
        } else {
            // The completer is registered for all three outcomes, so it is settled however the
            // returned task ends.
            then.addOnSuccessListener(TaskExecutors.background, completer);
            then.addOnFailureListener(TaskExecutors.background, completer);
            then.addOnCanceledListener(TaskExecutors.background, completer);

        }
    }
}
