/*
 * Represents cancellation as the completion of a Void TaskImpl. cancel completes it with null,
 * isCancellationRequested reports whether it is complete, and register hooks each listener to its
 * success.
 */
package app.tasks;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnTokenCanceledListener;

@SuppressWarnings("WeakerAccess")
public final class CancellationTokenImpl extends CancellationToken {
    public final TaskImpl<Void> source = new TaskImpl<>();

    @Override final public boolean isCancellationRequested() {
        return source.isComplete();
    }

    @Override final public CancellationToken register(@NonNull OnTokenCanceledListener listener) {
        CancelOnSuccessListener onSuccess = new CancelOnSuccessListener(this, listener);
        // Listeners registered here are run through the main-thread executor, not on the thread
        // that calls cancel.
        source.addOnSuccessListener(TaskExecutors.mainThread, onSuccess);
        return this;
    }

    public final void cancel() {
        source.trySetResult(null);
    }
}
