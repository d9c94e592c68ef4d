/*
 * Pairs a BillingResult with a purchases list that may be null.
 */
package app.billing.internal;

import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingResult;

import java.util.List;

public final class PurchasesResult {
    @Nullable
    public final List mPurchasesList;
    public final BillingResult mBillingResult;

    public PurchasesResult(BillingResult billingResult, @Nullable List list) {
        this.mPurchasesList = list;
        this.mBillingResult = billingResult;
    }

    public final BillingResult getBillingResult() {
        return mBillingResult;
    }

    public final List getPurchasesList() {
        return mPurchasesList;
    }

    @Nullable
    public final List getPurchases() {
        return mPurchasesList;
    }
}
