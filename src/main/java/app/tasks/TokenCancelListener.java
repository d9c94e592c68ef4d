/*
 * Token listener that, on cancellation, calls trySetCanceled on the TaskImpl that
 * TaskCompletionSource.getTaskImpl returns for the stored target.
 */
package app.tasks;

import com.google.android.gms.tasks.OnTokenCanceledListener;

public final class TokenCancelListener implements OnTokenCanceledListener {
    public final TaskCompletionSource target;

    public TokenCancelListener(TaskCompletionSource target) {
        this.target = target;
    }

    @Override
    public final void onCanceled() {
        TaskCompletionSource.getTaskImpl(target).trySetCanceled();
    }
}
