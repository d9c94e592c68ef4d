/*
 * Abstract token contract: callers can ask whether cancellation was requested, or register a
 * listener to be told of it, and register returns a token.
 */
package app.tasks;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnTokenCanceledListener;

@SuppressWarnings({"unused", "WeakerAccess"})
public abstract class CancellationToken {
    public abstract boolean isCancellationRequested();

    @NonNull public abstract CancellationToken register(@NonNull OnTokenCanceledListener listener);
}
