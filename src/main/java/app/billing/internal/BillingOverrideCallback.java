/*
 * Receives the outcome of an asynchronous override lookup through zzej, where zza gets a failure
 * and zzb gets the resulting value. Every failure is reported to the client and then runs the
 * fallback. A value either becomes a BillingResult for the success callback or also falls through
 * to the fallback.
 */
package app.billing.internal;

import com.android.billingclient.api.BillingResult;
import com.google.android.gms.internal.play_billing.o000oOoO;
import com.google.android.gms.internal.play_billing.zzej;

import java.util.concurrent.TimeoutException;
import java.util.function.Consumer;

/**
 * Delivers the billing override result to the success callback when one applies,
 * and runs the fallback otherwise or on failure.
 */
public final class BillingOverrideCallback implements zzej {
    /**
     * Request code passed to o000OoOo when a success result is built.
     */
    public final int mRequestCode;
    public final Consumer mSuccessCallback;
    public final Runnable mFallback;
    public final com.android.billingclient.api.o0OoOo0_2 mBillingClient;

    public BillingOverrideCallback(com.android.billingclient.api.o0OoOo0_2 billingClient, int i, Consumer consumer, Runnable runnable) {
        this.mRequestCode = i;
        this.mSuccessCallback = consumer;
        this.mFallback = runnable;
        this.mBillingClient = billingClient;
    }

    @Override
    public final void zza(Throwable th) {
        // A timeout differs from other failures only in the code sent to o000OooO: 114 for a
        // TimeoutException and 107 otherwise, both with 28.
        if (th instanceof TimeoutException) {
            com.android.billingclient.api.o0OoOo0_2.o000OooO(this.mBillingClient, 114, 28,
                    com.android.billingclient.api.o00Oo0_2.Oooo00O);
            o000oOoO.OooOOO0("BillingClientTesting", "Asynchronous call to Billing Override Service timed out.", th);
        } else {
            com.android.billingclient.api.o0OoOo0_2.o000OooO(this.mBillingClient, 107, 28,
                    com.android.billingclient.api.o00Oo0_2.Oooo00O);
            o000oOoO.OooOOO0("BillingClientTesting", "An error occurred while retrieving billing override.", th);
        }
        // Runs after reporting, so the fallback happens for every kind of throwable.
        this.mFallback.run();
    }

    @Override
    public final void zzb(Object obj) {
        // A null value would fail on unboxing before either callback runs.
        Integer value = (Integer) obj;
        int intValue = value;
        if (com.android.billingclient.api.o0OoOo0_2.o000Oo(this.mBillingClient, intValue)) {
            BillingResult billingResult = com.android.billingclient.api.o0OoOo0_2.o000OoOo(this.mBillingClient, this.mRequestCode, value);
            this.mSuccessCallback.accept(billingResult);
        } else {
            this.mFallback.run();
        }
    }
}
