/*
 * Final o0000Ooo subclass that is also a zzin; its Placeholder constructor seeds the superclass
 * with o00O00_2.OooOo0o().
 */
package app.billing;

import com.google.android.gms.internal.play_billing.o0000Ooo;
import com.google.android.gms.internal.play_billing.o00O00_2;
import com.google.android.gms.internal.play_billing.zzin;

public final class ResultBuilder extends o0000Ooo implements zzin {
    public ResultBuilder() {
        super(null);
        throw null;
    }

    public ResultBuilder(Placeholder placeholder) {
        super(o00O00_2.OooOo0o());
    }
}
