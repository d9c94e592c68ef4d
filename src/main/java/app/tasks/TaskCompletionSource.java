/*
 * Producer side of a task: it owns one TaskImpl, hands it out read-only through getTask, and
 * completes it once through the set or trySet methods, which forward to the task.
 */
package app.tasks;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TaskCompletionSource<TResult> {

    public final TaskImpl task = new TaskImpl();


    public TaskCompletionSource() {
    }


    public TaskCompletionSource(@NonNull CancellationToken cancellationToken) {
        cancellationToken.register(new TokenCancelListener(this));
    }

    public static TaskImpl getTaskImpl(TaskCompletionSource taskCompletionSource) {
        return taskCompletionSource.task;
    }


    @NonNull
    public Task<TResult> getTask() {
        return this.task;
    }


    /**
     * Throws DuplicateTaskCompletionException if the task is already complete; use trySetException
     * to get false instead.
     */
    public void setException(@NonNull Exception exception_) {
        this.task.setException(exception_);
    }


    public void setResult(@Nullable TResult result) {
        this.task.setResult(result);
    }


    public boolean trySetException(@NonNull Exception exception_) {
        return this.task.trySetException(exception_);
    }


    public boolean trySetResult(@Nullable TResult result) {
        return this.task.trySetResult(result);
    }
}
