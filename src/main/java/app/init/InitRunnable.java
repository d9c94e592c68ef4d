/*
 * A Runnable that runs InitHelper.init on the stored context and reports the outcome through the
 * stored TaskCompletionSource, so callers can wait on initialization as a task.
 */
package app.init;

import android.content.Context;

import app.tasks.TaskCompletionSource;

public final class InitRunnable implements Runnable {

    public final Context context;
    public final TaskCompletionSource callback;

    public InitRunnable(Context context, TaskCompletionSource callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void run() {
        Context context = this.context;
        TaskCompletionSource taskCompletionSource = callback;
        String TAG = InitHelper.TAG;
        // An Exception from init fails the task instead of propagating out of run.
        try {
            InitHelper.init(context);
            taskCompletionSource.setResult(null);
        } catch (Exception e) {
            taskCompletionSource.setException(e);
        }
    }
}
