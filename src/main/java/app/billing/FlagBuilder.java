package app.billing;

import com.google.android.gms.internal.play_billing.o0000Ooo;
import com.google.android.gms.internal.play_billing.o00O0_2;
import com.google.android.gms.internal.play_billing.zzin;

public final class FlagBuilder extends o0000Ooo implements zzin {
    public FlagBuilder() {
        super(null);
        throw null;
    }

    /**
     * The builder starts from the value o00O0_2.OooOo0o() returns.
     */
    public FlagBuilder(UnusedMarkerD unusedMarker) {
        super(o00O0_2.OooOo0o());
    }

    public final FlagBuilder setEnabled(boolean z) {
        // OooO() runs before each write to OooO0O0, and this is returned for chaining.
        OooO();
        // The argument is not used; the flag is always set to true.
        o00O0_2.OooOo((o00O0_2) this.OooO0O0, true);
        return this;
    }
}
