/*
 * Turns a BillingResult that arrives as a plain Consumer value into a ConsumeResponseListener
 * callback, paired with the purchase token of the ConsumeParams held since construction.
 */
package app.billing.internal;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;

import java.util.function.Consumer;

public final class ConsumeResponseConsumer implements Consumer {
    public final ConsumeResponseListener listener;
    public final ConsumeParams params;

    public ConsumeResponseConsumer(ConsumeResponseListener consumeResponseListener, ConsumeParams consumeParams) {
        this.listener = consumeResponseListener;
        this.params = consumeParams;
    }

    @Override
    public final void accept(Object obj) {
        ConsumeResponseListener consumeResponseListener = this.listener;
        ConsumeParams consumeParams = this.params;
        // The cast fails with ClassCastException if the value passed is not a BillingResult.
        consumeResponseListener.onConsumeResponse((BillingResult) obj, consumeParams.getPurchaseToken());
    }
}
