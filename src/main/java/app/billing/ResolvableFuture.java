/*
 * zzeu future returned by FutureAdapter. It delegates state, listeners and blocking gets to an
 * inner PendingToString and holds its completer only through a WeakReference. It completes through
 * set or setException. A successful cancel also calls the completer's OooO00o() while that
 * completer is still reachable.
 */
package app.billing;

import androidx.annotation.NonNull;

import com.google.android.gms.internal.play_billing.o0000O0O_2;
import com.google.android.gms.internal.play_billing.o00O0O00_2;
import com.google.android.gms.internal.play_billing.zzeu;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class ResolvableFuture implements zzeu {
    /**
     * impl receives this instance, so its pending description can read ref.
     */
    public final AbstractFuture impl = new PendingToString(this);
    public final WeakReference ref;

    public ResolvableFuture(o00O0O00_2 completer) {
        // Kept weak so the completer can be collected once nothing else holds it; PendingToString
        // then reports that case.
        this.ref = new WeakReference(completer);
    }

    public final boolean set(Object obj) {
        return this.impl.set(obj);
    }

    public final boolean setException(Throwable th) {
        // The throwable is wrapped in o0000O0O_2 and installed by compare-and-set against null, so
        // this succeeds only while impl.value is still null; otherwise it returns false and
        // changes nothing.
        o0000O0O_2 failure = new o0000O0O_2(th);
        AtomicHelper atomicHelper = AbstractFuture.ATOMIC_HELPER;
        AbstractFuture abstractFuture = this.impl;
        if (!atomicHelper.casValue(abstractFuture, null, failure)) {
            return false;
        }
        // Only the call whose compare-and-set succeeded reaches AbstractFuture.complete.
        AbstractFuture.complete(abstractFuture);
        return true;
    }

    @Override
    public final void zzb(@NonNull Runnable runnable, @NonNull Executor executor) {
        this.impl.zzb(runnable, executor);
    }

    @Override
    public final boolean cancel(boolean z) {
        // The completer is read before cancelling, so OooO00o() can run only after impl.cancel
        // succeeds; a collected completer just skips that step.
        o00O0O00_2 completer = (o00O0O00_2) this.ref.get();
        boolean cancel = this.impl.cancel(z);
        if (cancel && completer != null) {
            completer.OooO00o();
        }
        return cancel;
    }

    @Override
    public final boolean isCancelled() {
        // Cancellation is recognised by a CancelledMarker stored in impl.value.
        return this.impl.value instanceof CancelledMarker;
    }

    @Override
    public final boolean isDone() {
        return this.impl.isDone();
    }

    @Override
    public final Object get() throws InterruptedException, ExecutionException {
        return this.impl.get();
    }

    @Override
    public final Object get(long j, @NonNull TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        return this.impl.get(j, timeUnit);
    }

    @Override
    public final String toString() {
        return this.impl.toString();
    }
}
