/*
 * Continuation that forwards a finished task's Location result or its exception into its own
 * TaskCompletionSource and returns that source's task.
 */
package app.location;

import android.location.Location;

import com.google.android.gms.tasks.Continuation;

import app.tasks.Task;
import app.tasks.TaskCompletionSource;

public final class LastLocationContinuation implements Continuation {
    public final TaskCompletionSource taskSource;

    public LastLocationContinuation(TaskCompletionSource taskSource) {
        this.taskSource = taskSource;
    }

    @Override
    public final Object then(Task updateTask) {
        TaskCompletionSource taskSource = this.taskSource;
        if (updateTask.isSuccessful()) {
            // The result is cast to Location, so a task yielding another type throws
            // ClassCastException here.
            taskSource.trySetResult((Location) updateTask.getResult());
        } else {
            Exception e = updateTask.getException();
            // A failed task without an exception leaves the source incomplete.
            if (e != null) {
                taskSource.setException(e);
            }
        }
        return taskSource.getTask();
    }

}
