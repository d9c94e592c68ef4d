/*
 * Completion listener for a watched task under a timeout. It clears the handler's pending work,
 * then passes a success to the completer as a result, a cancellation to the token, and a failure
 * to the completer as an exception.
 */
package app.tasks;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;

import java.util.Objects;

import app.handler.MainHandler;

@SuppressWarnings("rawtypes")
public final class TimeoutCompleteListener implements OnCompleteListener {
    public final MainHandler handler;
    public final TaskCompletionSource completer;
    public final CancellationTokenImpl tokenSource;

    public TimeoutCompleteListener(MainHandler handler, TaskCompletionSource completer, CancellationTokenImpl tokenSource) {
        this.handler = handler;
        this.completer = completer;
        this.tokenSource = tokenSource;
    }

    @Override
    public final void onComplete(@NonNull Task task) {
        // Passing null removes every pending callback and message on this handler, not just one
        // runnable.
        handler.removeCallbacksAndMessages(null);
        if (task.isSuccessful()) {
            completer.trySetResult(task.getResult());
        } else if (task.isCanceled()) {
            tokenSource.cancel();
        } else {
            // If a failed task reports no exception, requireNonNull throws a NullPointerException
            // here.
            completer.trySetException(Objects.requireNonNull(task.getException()));
        }
    }
}
