/*
 * Wraps client.o000OO0o(listener) in a Callable for executor submission. Both references are
 * captured once in the constructor, and call makes a single invocation and returns null, letting
 * exceptions from o000OO0o propagate.
 */
package app.billing.internal;

import com.android.billingclient.api.ExternalOfferReportingDetailsListener;
import com.android.billingclient.api.OooO00o_2;

import java.util.concurrent.Callable;

public final class ExternalOfferReportingCallable implements Callable {
    public final ExternalOfferReportingDetailsListener listener;
    public final OooO00o_2 client;

    public ExternalOfferReportingCallable(OooO00o_2 client, ExternalOfferReportingDetailsListener externalOfferReportingDetailsListener) {
        this.client = client;
        this.listener = externalOfferReportingDetailsListener;
    }

    @Override
    public final Object call() throws Exception {
        this.client.o000OO0o(this.listener);
        return null;
    }
}
