package app.billing.internal;

import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingResult;

import java.util.List;

/**
 * Fields are set once. purchases may be null, so callers must null-check it before iterating.
 */
public final class PurchasesResult {
    @Nullable
    public final List purchases;
    public final BillingResult billingResult;

    public PurchasesResult(BillingResult billingResult, @Nullable List purchases) {
        this.purchases = purchases;
        this.billingResult = billingResult;
    }

    public final BillingResult getBillingResult() {
        return this.billingResult;
    }

    @Nullable
    public final List getPurchases() {
        return this.purchases;
    }
}
