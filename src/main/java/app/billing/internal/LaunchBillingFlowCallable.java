/*
 * Defers a billing-flow launch: the constructor captures the client, a Bundle, the activity and a
 * result receiver, and call() passes the last three to billingClient.o000O in that order.
 */
package app.billing.internal;

import android.app.Activity;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.android.billingclient.api.OooO00o_2;

import java.util.concurrent.Callable;

public final class LaunchBillingFlowCallable implements Callable {
    public final OooO00o_2 billingClient;
    public final Bundle bundle;
    public final Activity activity;
    public final ResultReceiver receiver;

    public LaunchBillingFlowCallable(OooO00o_2 billingClient, Bundle bundle,
                                     Activity activity, ResultReceiver receiver) {
        this.billingClient = billingClient;
        this.bundle = bundle;
        this.activity = activity;
        this.receiver = receiver;
    }

    @Override
    public final Object call() throws Exception {
        // The Bundle is handed over as the same object given to the constructor, so any change
        // made to it before the task runs is seen here. The task returns null.
        this.billingClient.o000O(this.bundle, this.activity, this.receiver);
        return null;
    }
}
