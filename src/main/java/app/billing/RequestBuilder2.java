/*
 * Final o0000Ooo subclass that is also a zzin; its UnusedMarkerH constructor seeds the superclass
 * with o00O0000_2.OooOo().
 */
package app.billing;

import com.google.android.gms.internal.play_billing.o0000Ooo;
import com.google.android.gms.internal.play_billing.o00O0000_2;
import com.google.android.gms.internal.play_billing.zzin;

public final class RequestBuilder2 extends o0000Ooo implements zzin {
    public RequestBuilder2() {
        super(null);
        throw null;
    }

    public RequestBuilder2(UnusedMarkerH unusedMarker) {
        super(o00O0000_2.OooOo());
    }
}
