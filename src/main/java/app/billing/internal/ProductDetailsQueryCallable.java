/*
 * Runs a product-details query and delivers its result to a listener. call() asks
 * billingClient.o000OoO for a ListResult using the stored parameters, converts its code and
 * message into a BillingResult, and passes that together with the item list to the listener.
 */
package app.billing.internal;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.OooO00o_2;
import com.android.billingclient.api.OooO0o_2;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.o00Oo0_2;

import java.util.List;
import java.util.concurrent.Callable;

public final class ProductDetailsQueryCallable implements Callable {
    public final OooO00o_2 billingClient;
    public final OooO0o_2 productParams;
    public final ProductDetailsResponseListener productDetailsListener;

    public ProductDetailsQueryCallable(OooO00o_2 billingClient, OooO0o_2 productParams,
                                       ProductDetailsResponseListener productDetailsListener) {
        this.billingClient = billingClient;
        this.productParams = productParams;
        this.productDetailsListener = productDetailsListener;
    }

    @Override
    public final Object call() {
        ListResult listResult = this.billingClient.o000OoO(this.productParams);
        BillingResult billingResult =
                o00Oo0_2.OooO00o(listResult.getResponseCode(), listResult.getDebugMessage());
        List items = listResult.getItems();
        // The listener runs synchronously on the thread executing call(), not on any thread chosen
        // here.
        this.productDetailsListener.onProductDetailsResponse(billingResult, items);
        return null;
    }
}
