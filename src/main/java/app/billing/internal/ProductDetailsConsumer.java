/*
 * Answers a ProductDetailsResponseListener with a BillingResult alone and no product details.
 */
package app.billing.internal;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;

import java.util.ArrayList;
import java.util.function.Consumer;

public final class ProductDetailsConsumer implements Consumer {
    public final ProductDetailsResponseListener listener;

    public ProductDetailsConsumer(ProductDetailsResponseListener productDetailsResponseListener) {
        this.listener = productDetailsResponseListener;
    }

    @Override
    public final void accept(Object obj) {
        BillingResult billingResult = (BillingResult) obj;
        // Each call creates a fresh empty list, so the listener never gets null and can modify
        // what it receives without affecting later calls.
        ArrayList<ProductDetails> list = new ArrayList<>();
        listener.onProductDetailsResponse(billingResult, list);
    }
}
