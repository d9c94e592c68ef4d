/*
 * Predicate that rejects every element, because test returns false for any ProductDetailsParams,
 * including null.
 */
package app.billing.internal;

import com.android.billingclient.api.BillingFlowParams;

import java.util.function.Predicate;

public final class NeverMatchPredicate implements Predicate {
    public NeverMatchPredicate() {
    }

    @Override
    public final boolean test(Object obj) {
        // The cast throws ClassCastException for an argument of any other type.
        BillingFlowParams.ProductDetailsParams params = (BillingFlowParams.ProductDetailsParams) obj;
        return false;
    }
}
