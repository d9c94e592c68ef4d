/*
 * Turns a Bundle-based callback into a call on ExternalOfferAvailabilityListener. zza builds a
 * result from the Bundle, reports failures through OooO0O0.zzb together with the int OooO0OO given
 * at construction, and in both branches passes the result to OooO00o. A null Bundle gets the fixed
 * result o00Oo0_2.OooOO0O; otherwise the response code and message read from the Bundle decide the
 * result.
 */
package com.android.billingclient.api;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.internal.play_billing.o000oOoO;
import com.google.android.gms.internal.play_billing.zzaj;

import app.billing.internal.EmptyPlaceholder;

public final class Oooo000 extends zzaj {

    public final ExternalOfferAvailabilityListener OooO00o;

    public final zzch OooO0O0;
    public final int OooO0OO;

    public Oooo000(ExternalOfferAvailabilityListener externalOfferAvailabilityListener, zzch billingEventReporter, int i, EmptyPlaceholder emptyPlaceholder) {
        this.OooO00o = externalOfferAvailabilityListener;
        this.OooO0O0 = billingEventReporter;
        this.OooO0OO = i;
    }

    @Override
    public final void zza(Bundle bundle) throws RemoteException {
        OooO0O0_2 result;
        if (bundle == null) {
            result = o00Oo0_2.OooOO0O;
            this.OooO0O0.zzb(o00O0O.OooO0O0(92, 23, result), this.OooO0OO);
        } else {
            int responseCode = o000oOoO.OooO0O0(bundle, "BillingClient");
            String message = o000oOoO.OooO0oo(bundle, "BillingClient");
            OooO0O0_2 parsedResult = o00Oo0_2.OooO00o(responseCode, message);
            // Only a nonzero code is logged and reported. The listener still receives the parsed
            // result, so successes and failures reach it through the same call.
            if (responseCode != 0) {
                o000oOoO.OooOO0o("BillingClient", "isExternalOfferAvailableAsync() failed. Response code: " + responseCode);
                this.OooO0O0.zzb(o00O0O.OooO0O0(23, 23, parsedResult), this.OooO0OO);
            }
            result = parsedResult;
        }
        this.OooO00o.onExternalOfferAvailabilityResponse(result);
    }
}
