/*
 * Builds an oOO00O_2 message through fluent setters. The ConstructorToken constructor ignores its
 * token and seeds the base builder with oOO00O_2.OooOo0o(). Each with method first calls the
 * inherited OooO(), then passes its argument to a static oOO00O_2 method together with the
 * inherited OooO0O0 cast to oOO00O_2, and returns this so that calls can be chained.
 */
package app.billing;

import com.google.android.gms.internal.play_billing.o0000Ooo;
import com.google.android.gms.internal.play_billing.o000OO00;
import com.google.android.gms.internal.play_billing.o000OOo0_2;
import com.google.android.gms.internal.play_billing.o00O0000_2;
import com.google.android.gms.internal.play_billing.o00O00o0_2;
import com.google.android.gms.internal.play_billing.o00oOoo_2;
import com.google.android.gms.internal.play_billing.oOO00O_2;
import com.google.android.gms.internal.play_billing.oo00o_2;
import com.google.android.gms.internal.play_billing.zzin;

public final class RequestBuilder3 extends o0000Ooo implements zzin {
    public RequestBuilder3(ConstructorToken token) {
        // The token only selects this constructor over the no-argument one; its value is never
        // read.
        super(oOO00O_2.OooOo0o());
    }

    public final RequestBuilder3 withItems(o000OO00 items) {
        // OooO() runs before the write here, and every other with method keeps the same order.
        OooO();
        oOO00O_2.OooOo((oOO00O_2) OooO0O0, items);
        return this;
    }

    public final RequestBuilder3 withMetadata(o000OOo0_2 metadata) {
        OooO();
        oOO00O_2.OooOoO0((oOO00O_2) OooO0O0, metadata);
        return this;
    }

    public final RequestBuilder3 withOptions(o00oOoo_2 options) {
        OooO();
        oOO00O_2.OooOoOO((oOO00O_2) OooO0O0, options);
        return this;
    }

    public final RequestBuilder3 withFlags(o00O0000_2 flags) {
        OooO();
        oOO00O_2.OooOoO((oOO00O_2) OooO0O0, flags);
        return this;
    }

    public final RequestBuilder3 withTimestamp(o00O00o0_2 timestamp) {
        OooO();
        oOO00O_2.OooOoo0((oOO00O_2) OooO0O0, timestamp);
        return this;
    }

    /**
     * Setters can be chained in any order, and each one returns the same builder instance.
     */
    public final RequestBuilder3 withLabels(oo00o_2 labels) {
        OooO();
        oOO00O_2.OooOoo((oOO00O_2) OooO0O0, labels);
        return this;
    }

    // Not usable: always throws.
    public RequestBuilder3() {
        super(null);
        throw null;
    }
}
