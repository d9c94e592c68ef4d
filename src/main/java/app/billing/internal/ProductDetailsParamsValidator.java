/*
 * Consumer that checks one ProductDetailsParams: null raises IllegalArgumentException, and any
 * other value is accepted silently. Applied with forEach, it stops at the first null element.
 */
package app.billing.internal;

import com.android.billingclient.api.BillingFlowParams;

import java.util.function.Consumer;

public final class ProductDetailsParamsValidator implements Consumer {
    public ProductDetailsParamsValidator() {
    }

    @Override
    public final void accept(Object obj) {
        if (((BillingFlowParams.ProductDetailsParams) obj) == null) {
            throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
        }
    }
}
