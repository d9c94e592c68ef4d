/*
 * AbstractFuture behind each ResolvableFuture; it describes a pending future by the tag of the
 * completer it can still reach.
 */
package app.billing;

import com.google.android.gms.internal.play_billing.o00O0O00_2;

public final class PendingToString extends AbstractFuture {
    public final ResolvableFuture future;

    public PendingToString(ResolvableFuture resolvableFuture) {
        this.future = resolvableFuture;
    }

    @Override
    public final String pendingToString() {
        // The completer is read through the owning future's WeakReference.
        o00O0O00_2 completer = (o00O0O00_2) this.future.ref.get();
        // A null referent means the weak reference has been cleared.
        if (completer == null) {
            return "Completer object has been garbage collected, future will fail soon";
        }
        return "tag=[" + completer.OooO00o + "]";
    }
}
