/*
 * Defers an availability check: the constructor stores the client and listener, and call() hands
 * that listener to billingClient.o000OOO when an executor runs it.
 */
package app.billing.internal;

import com.android.billingclient.api.AlternativeBillingOnlyAvailabilityListener;
import com.android.billingclient.api.OooO00o_2;

import java.util.concurrent.Callable;

public final class AlternativeBillingAvailabilityCallable implements Callable {
    public final OooO00o_2 billingClient;
    public final AlternativeBillingOnlyAvailabilityListener availabilityListener;

    public AlternativeBillingAvailabilityCallable(OooO00o_2 billingClient,
                                                  AlternativeBillingOnlyAvailabilityListener availabilityListener) {
        this.billingClient = billingClient;
        this.availabilityListener = availabilityListener;
    }

    @Override
    public final Object call() throws Exception {
        // Always returns null afterwards, so a Future for this task carries no result and only the
        // listener can report anything.
        this.billingClient.o000OOO(this.availabilityListener);
        return null;
    }
}
