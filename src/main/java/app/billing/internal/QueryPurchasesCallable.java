/*
 * Queries purchases of one product type through the static OooO00o_2.o0000O0, passing the value 9.
 * It reports the billing result and list to a PurchasesResponseListener, using zzco.zzl() in place
 * of a null list. call returns null once the listener returns.
 */
package app.billing.internal;

import com.android.billingclient.api.OooO00o_2;
import com.android.billingclient.api.PurchasesResponseListener;
import com.google.android.gms.internal.play_billing.zzco;

import java.util.concurrent.Callable;

public final class QueryPurchasesCallable implements Callable {
    public final String productType;
    public final PurchasesResponseListener listener;
    public final OooO00o_2 client;

    public QueryPurchasesCallable(OooO00o_2 client, String str, PurchasesResponseListener purchasesResponseListener) {
        this.productType = str;
        this.listener = purchasesResponseListener;
        this.client = client;
    }

    @Override
    public final Object call() throws Exception {
        PurchasesResult2 result = OooO00o_2.o0000O0(client, productType, 9);
        // A missing purchase list is reported as an empty list
        if (result.getPurchases() != null) {
            listener.onQueryPurchasesResponse(result.getBillingResult(), result.getPurchases());
        } else {
            listener.onQueryPurchasesResponse(result.getBillingResult(), zzco.zzl());
        }
        return null;
    }
}
