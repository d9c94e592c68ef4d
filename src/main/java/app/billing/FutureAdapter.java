/*
 * Wraps a ServiceRequest in a zzeu future by pairing a new o00O0O00_2 completer with a
 * ResolvableFuture and letting the request run against that completer.
 */
package app.billing;

import androidx.annotation.NonNull;

import com.google.android.gms.internal.play_billing.o00O0O00_2;
import com.google.android.gms.internal.play_billing.zzeu;

import app.billing.internal.ServiceRequest;

public final class FutureAdapter {
    @NonNull
    public static zzeu create(@NonNull ServiceRequest serviceRequest) {
        o00O0O00_2 completer = new o00O0O00_2();
        ResolvableFuture resolvableFuture = new ResolvableFuture(completer);
        // The completer holds the future strongly, while the future keeps the completer only
        // through a WeakReference.
        completer.OooO0O0 = resolvableFuture;
        // The request's class is the tag that PendingToString prints while execute is still
        // running.
        completer.OooO00o = serviceRequest.getClass();
        try {
            Object execute = serviceRequest.execute(completer);
            // A successful execute replaces the tag with its return value.
            completer.OooO00o = execute;
        } catch (Exception e) {
            // A failing execute fails the returned future instead of throwing to the caller.
            resolvableFuture.setException(e);
        }
        return resolvableFuture;
    }
}
