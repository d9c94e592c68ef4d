/*
 * Defers a consume request: the constructor captures the client, parameters and listener, and
 * call() passes them on to billingClient.o000O0oO.
 */
package app.billing.internal;

import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.OooO00o_2;

import java.util.concurrent.Callable;

public final class ConsumeCallable implements Callable {
    public final OooO00o_2 billingClient;
    public final ConsumeParams consumeParams;
    public final ConsumeResponseListener consumeListener;

    public ConsumeCallable(OooO00o_2 billingClient, ConsumeParams consumeParams,
                           ConsumeResponseListener consumeListener) {
        this.billingClient = billingClient;
        this.consumeParams = consumeParams;
        this.consumeListener = consumeListener;
    }

    @Override
    public final Object call() throws Exception {
        // Unlike the acknowledge task, the parameters come before the listener here. The task
        // always returns null, so results come back only through the listener.
        this.billingClient.o000O0oO(this.consumeParams, this.consumeListener);
        return null;
    }
}
