/*
 * Wraps an acknowledge request as a Callable so it can be handed to an executor. The constructor
 * captures the client, listener and parameters, and call() passes the listener and parameters to
 * billingClient.o000O0o0 on whichever thread runs the task.
 */
package app.billing.internal;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.OooO00o_2;

import java.util.concurrent.Callable;

public final class AcknowledgePurchaseCallable implements Callable {
    public final OooO00o_2 billingClient;
    public final AcknowledgePurchaseResponseListener acknowledgeListener;
    public final AcknowledgeParams acknowledgeParams;

    public AcknowledgePurchaseCallable(OooO00o_2 billingClient,
                                       AcknowledgePurchaseResponseListener acknowledgeListener,
                                       AcknowledgeParams acknowledgeParams) {
        this.billingClient = billingClient;
        this.acknowledgeListener = acknowledgeListener;
        this.acknowledgeParams = acknowledgeParams;
    }

    @Override
    public final Object call() throws Exception {
        // The listener goes first and the parameters second, matching the order o000O0o0 takes.
        // The task always returns null, so any outcome reaches the caller only through the
        // listener.
        this.billingClient.o000O0o0(this.acknowledgeListener, this.acknowledgeParams);
        return null;
    }
}
