/*
 * Runs a purchase history lookup as a Callable. call invokes the static OooO00o_2.o000O0o with the
 * client and product type on the current thread, then forwards the BillingResult and list of the
 * result to the listener.
 */
package app.billing.internal;

import com.android.billingclient.api.OooO00o_2;
import com.android.billingclient.api.PurchaseHistoryResponseListener;

import java.util.concurrent.Callable;

public final class PurchaseHistoryCallable implements Callable {
    public final String productType;
    public final PurchaseHistoryResponseListener listener;
    public final OooO00o_2 client;

    public PurchaseHistoryCallable(OooO00o_2 client, String str, PurchaseHistoryResponseListener purchaseHistoryResponseListener) {
        this.productType = str;
        this.listener = purchaseHistoryResponseListener;
        this.client = client;
    }

    @Override
    public final Object call() throws Exception {
        PurchasesResult purchaseResult = OooO00o_2.o000O0o(this.client, this.productType);
        // The list may be null, since PurchasesResult allows it.
        listener.onPurchaseHistoryResponse(purchaseResult.getBillingResult(), purchaseResult.getPurchasesList());
        return null;
    }
}
