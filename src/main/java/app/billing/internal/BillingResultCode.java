/*
 * Holds an immutable pair of a BillingResult and an int response code. The constructor fixes both
 * values, and the two getters read them back.
 */
package app.billing.internal;

import com.android.billingclient.api.BillingResult;

public final class BillingResultCode {
    public final BillingResult billingResult;
    public final int responseCode;

    public BillingResultCode(BillingResult billingResult, int responseCode) {
        this.billingResult = billingResult;
        this.responseCode = responseCode;
    }

    public final BillingResult getBillingResult() {
        return this.billingResult;
    }

    public final int getResponseCode() {
        return this.responseCode;
    }
}
