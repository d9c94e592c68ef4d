/*
 * Builder over an o00O00o0_2 seeded by OooOo0o(); both setters store an o00_2 through
 * o00O00o0_2.OooOo on the object in OooO0O0 and return this for chaining.
 */
package app.billing;

import com.google.android.gms.internal.play_billing.o0000Ooo;
import com.google.android.gms.internal.play_billing.o00O00o0_2;
import com.google.android.gms.internal.play_billing.o00_2;
import com.google.android.gms.internal.play_billing.zzin;

public final class PurchaseBuilder extends o0000Ooo implements zzin {
    public PurchaseBuilder() {
        super(null);
        throw null;
    }

    public PurchaseBuilder(UnusedMarkerC unusedMarker) {
        super(o00O00o0_2.OooOo0o());
    }

    public final PurchaseBuilder setValue(o00_2 value) {
        // The inherited OooO() is called before each write to OooO0O0, in the same order
        // FlagBuilder uses.
        OooO();
        o00O00o0_2.OooOo((o00O00o0_2) this.OooO0O0, value);
        return this;
    }

    public final PurchaseBuilder setValueFrom(Operation operation) {
        OooO();
        // The result of OooO0oO() is cast to o00_2, so any other type throws ClassCastException.
        o00O00o0_2.OooOo((o00O00o0_2) this.OooO0O0, (o00_2) operation.OooO0oO());
        return this;
    }
}
