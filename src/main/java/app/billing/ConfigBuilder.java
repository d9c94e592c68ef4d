/*
 * Final o0000Ooo subclass that is also a zzin; its UnusedMarkerE constructor seeds the superclass
 * with the result of oo00o_2.OooOo().
 */
package app.billing;

import com.google.android.gms.internal.play_billing.o0000Ooo;
import com.google.android.gms.internal.play_billing.oo00o_2;
import com.google.android.gms.internal.play_billing.zzin;

public final class ConfigBuilder extends o0000Ooo implements zzin {
    public ConfigBuilder() {
        super(null);
        throw null;
    }

    public ConfigBuilder(UnusedMarkerE unusedMarker) {
        super(oo00o_2.OooOo());
    }
}
