/*
 * Runs a query by SKU type and SKU list and reports the result through a
 * SkuDetailsResponseListener. call() gets a PurchaseHistoryResult from billingClient.o000O00O,
 * builds a BillingResult from its code and message, and hands that result and the records to the
 * listener.
 */
package app.billing.internal;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.OooO00o_2;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.android.billingclient.api.o00Oo0_2;

import java.util.List;
import java.util.concurrent.Callable;

public final class SkuDetailsQueryCallable implements Callable {
    public final OooO00o_2 billingClient;
    public final String skuType;
    public final List skus;
    public final SkuDetailsResponseListener skuDetailsListener;

    public SkuDetailsQueryCallable(OooO00o_2 billingClient, String skuType, List skus,
                                   String extra, SkuDetailsResponseListener skuDetailsListener) {
        this.billingClient = billingClient;
        this.skuType = skuType;
        this.skus = skus;
        this.skuDetailsListener = skuDetailsListener;
    }

    @Override
    public final Object call() {
        // The third argument is always the literal null. The stored type and list are passed
        // through as given.
        PurchaseHistoryResult purchaseHistoryResult =
                this.billingClient.o000O00O(this.skuType, this.skus, null);
        // The code and message are combined through the same o00Oo0_2.OooO00o conversion the
        // product-details task uses.
        BillingResult billingResult = o00Oo0_2.OooO00o(
                purchaseHistoryResult.getResponseCode(), purchaseHistoryResult.getDebugMessage());
        // The records may be null because the field is marked @Nullable, and they reach
        // onSkuDetailsResponse unchanged. The listener is invoked on the thread running call().
        List records = purchaseHistoryResult.getRecords();
        this.skuDetailsListener.onSkuDetailsResponse(billingResult, records);
        return null;
    }
}
