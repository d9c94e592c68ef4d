/*
 * Forwards a BillingResult to a SkuDetailsResponseListener without any SKU details.
 */
package app.billing.internal;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.function.Consumer;

public final class SkuDetailsConsumer implements Consumer {
    public final SkuDetailsResponseListener listener;

    public SkuDetailsConsumer(SkuDetailsResponseListener skuDetailsResponseListener) {
        this.listener = skuDetailsResponseListener;
    }

    @Override
    public final void accept(Object obj) {
        // The list argument is always null, so listeners must check it before use.
        listener.onSkuDetailsResponse((BillingResult) obj, null);
    }
}
