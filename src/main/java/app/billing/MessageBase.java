/*
 * Abstract Cloneable zzim base that marks clone, zzI, zzf and zzJ final, so subclasses inherit
 * these bodies and cannot override them.
 */
package app.billing;

import com.google.android.gms.internal.play_billing.o000000_2;
import com.google.android.gms.internal.play_billing.zzgk;
import com.google.android.gms.internal.play_billing.zzil;
import com.google.android.gms.internal.play_billing.zzim;

import java.io.IOException;

public abstract class MessageBase implements Cloneable, zzim {
    /**
     * Object.clone is protected; this override makes clone public for every subclass.
     */
    @Override
    public final Object clone() throws CloneNotSupportedException {
        throw null;
    }

    @Override
    public final zzil zzI() {
        throw null;
    }

    @Override
    public final zzgk zzf() {
        throw null;
    }

    @Override
    public final void zzJ(o000000_2 output) throws IOException {
        throw null;
    }
}
