/*
 * Packages a call to client.OooOoo0(listener) as a Callable so it can run on an executor thread.
 * The client and listener are fixed at construction, call returns null, and any exception from
 * OooOoo0 reaches whoever invoked call.
 */
package app.billing.internal;

import com.android.billingclient.api.ExternalOfferAvailabilityListener;
import com.android.billingclient.api.OooO00o_2;

import java.util.concurrent.Callable;

public final class ExternalOfferAvailabilityCallable implements Callable {
    public final ExternalOfferAvailabilityListener listener;
    public final OooO00o_2 client;

    public ExternalOfferAvailabilityCallable(OooO00o_2 client, ExternalOfferAvailabilityListener externalOfferAvailabilityListener) {
        this.client = client;
        this.listener = externalOfferAvailabilityListener;
    }

    @Override
    public final Object call() throws Exception {
        this.client.OooOoo0(this.listener);
        return null;
    }
}
