/*
 * Holds the purchase token of a consume request. Callers get one by calling newBuilder, setting
 * the token and calling build, which fails when no token was set.
 */
package app.billing.internal;

import androidx.annotation.NonNull;

public final class ConsumeParams {
    public String mPurchaseToken;

    ConsumeParams() {
    }

    private void setPurchaseToken(String str) {
        this.mPurchaseToken = str;
    }

    @NonNull
    public static ConsumeParamsBuilder newBuilder() {
        return new ConsumeParamsBuilder();
    }

    @NonNull
    public String getPurchaseToken() {
        return this.mPurchaseToken;
    }

    public static final class ConsumeParamsBuilder {
        public String mPurchaseToken;

        private ConsumeParamsBuilder() {
        }

        @NonNull
        public ConsumeParams build() {
            if (this.mPurchaseToken == null) {
                throw new IllegalArgumentException("Purchase token must be set");
            }
            ConsumeParams params = new ConsumeParams();
            // The built object keeps its own reference, so later setPurchaseToken calls on a
            // reused builder do not change it.
            params.setPurchaseToken(this.mPurchaseToken);
            return params;
        }

        @NonNull
        public ConsumeParamsBuilder setPurchaseToken(@NonNull String str) {
            this.mPurchaseToken = str;
            return this;
        }
    }
}
