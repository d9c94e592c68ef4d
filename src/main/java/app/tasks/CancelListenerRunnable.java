/*
 * Runnable that, holding the lock object returned by OooOO0_2.OooO0O0, calls onCanceled on the
 * listener returned by OooOO0_2.OooO00o, and skips the call when that listener is null.
 */
package app.tasks;

import com.google.android.gms.tasks.OooOO0_2;

public final class CancelListenerRunnable implements Runnable {
    public final OooOO0_2 completer;

    public CancelListenerRunnable(OooOO0_2 completer) {
        this.completer = completer;
    }

    @Override
    public final void run() {
        synchronized (OooOO0_2.OooO0O0(completer)) {
            if (OooOO0_2.OooO00o(completer) != null) {
                OooOO0_2.OooO00o(completer).onCanceled();
            }
        }
    }
}
