/*
 * Continuation that copies a failed task's outcome into a separate TaskCompletionSource and
 * returns that source's task.
 */
package app.location;

import com.google.android.gms.tasks.Continuation;

import app.tasks.Task;
import app.tasks.TaskCompletionSource;

public final class BillingResultFactory implements Continuation {
    public final TaskCompletionSource taskSource;

    public BillingResultFactory(TaskCompletionSource taskSource) {
        this.taskSource = taskSource;
    }

    @Override
    public final Object then(Task updateTask) {
        TaskCompletionSource taskSource = this.taskSource;
        // A successful task leaves the source untouched, so its task stays pending until something
        // else completes it.
        if (!updateTask.isSuccessful()) {
            if (updateTask.getException() != null) {
                Exception e = updateTask.getException();
                if (e != null) {
                    taskSource.setException(e);
                }
            } else {
                // A failure without an exception completes the source with a null result instead
                // of an error.
                taskSource.trySetResult(null);
            }
        }
        return taskSource.getTask();
    }

}
