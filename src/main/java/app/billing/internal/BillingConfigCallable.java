/*
 * Queues a billing-config request: the constructor captures the client and listener, and call()
 * hands the listener to billingClient.o000O0oo when the task runs.
 */
package app.billing.internal;

import com.android.billingclient.api.BillingConfigResponseListener;
import com.android.billingclient.api.OooO00o_2;

import java.util.concurrent.Callable;

public final class BillingConfigCallable implements Callable {
    public final OooO00o_2 billingClient;
    public final BillingConfigResponseListener billingConfigListener;

    public BillingConfigCallable(OooO00o_2 billingClient,
                                 BillingConfigResponseListener billingConfigListener) {
        this.billingClient = billingClient;
        this.billingConfigListener = billingConfigListener;
    }

    @Override
    public final Object call() throws Exception {
        // The task returns null, so callers get the config only through the listener.
        this.billingClient.o000O0oo(this.billingConfigListener);
        return null;
    }
}
