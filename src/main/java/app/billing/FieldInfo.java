/*
 * Implements zzha, which must therefore extend Comparable, but holds no state, and every method
 * body is throw null, so any call throws NullPointerException at run time.
 */
package app.billing;

import com.google.android.gms.internal.play_billing.zzha;
import com.google.android.gms.internal.play_billing.zzju;
import com.google.android.gms.internal.play_billing.zzjv;

public final class FieldInfo implements zzha {
    @Override // java.lang.Comparable
    public final int compareTo(Object obj) {
        throw null;
    }

    /**
     * The zza through zze overrides make up the rest of zzha's contract; none of them returns a
     * value.
     */
    @Override // com.google.android.gms.internal.play_billing.zzha
    public final int zza() {
        throw null;
    }

    @Override // com.google.android.gms.internal.play_billing.zzha
    public final zzju zzb() {
        throw null;
    }

    @Override // com.google.android.gms.internal.play_billing.zzha
    public final zzjv zzc() {
        throw null;
    }

    @Override // com.google.android.gms.internal.play_billing.zzha
    public final boolean zzd() {
        throw null;
    }

    @Override // com.google.android.gms.internal.play_billing.zzha
    public final boolean zze() {
        throw null;
    }
}
