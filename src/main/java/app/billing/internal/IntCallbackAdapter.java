/*
 * Bridges zzaw to an o00O0O00_2 callback: each zza(int) call passes its integer unchanged to
 * mCallback.OooO0O0, storing nothing.
 */
package app.billing.internal;

import com.google.android.gms.internal.play_billing.zzaw;

public final class IntCallbackAdapter extends zzaw {
    public final com.google.android.gms.internal.play_billing.o00O0O00_2 mCallback;

    public IntCallbackAdapter(com.google.android.gms.internal.play_billing.o00O0O00_2 callback) {
        this.mCallback = callback;
    }

    @Override
    public final void zza(int i) {
        this.mCallback.OooO0O0(i);
    }
}
