/*
 * Owns one CancellationTokenImpl for its whole lifetime; getToken returns that same instance on
 * every call, and cancel forwards to it.
 */
package app.tasks;

import androidx.annotation.NonNull;

@SuppressWarnings("WeakerAccess")
public class CancellationTokenSource {
    public final CancellationTokenImpl token = new CancellationTokenImpl();

    public void cancel() {
        this.token.cancel();
    }

    @NonNull public CancellationToken getToken() {
        return token;
    }
}
