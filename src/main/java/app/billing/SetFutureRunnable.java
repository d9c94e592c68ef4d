/*
 * Runnable holding an input zzeu and the AbstractFuture that owns it.
 */
package app.billing;

import com.google.android.gms.internal.play_billing.zzeu;

public final class SetFutureRunnable implements Runnable {
    public zzeu inputFuture;
    public AbstractFuture owner;

    @Override
    public final void run() {
        throw null;
    }
}
