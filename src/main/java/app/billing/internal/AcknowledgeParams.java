/*
 * Carries the purchase token for an acknowledge request, and is built only through a builder that
 * rejects a missing token. newBuilder hands out the builder, setPurchaseToken fills it, and build
 * copies the token into a fresh params object.
 */
package app.billing.internal;

import androidx.annotation.NonNull;

public final class AcknowledgeParams {
    public String mPurchaseToken;

    AcknowledgeParams() {
    }

    private void setPurchaseToken(String str) {
        this.mPurchaseToken = str;
    }

    @NonNull
    public static AcknowledgeParamsBuilder newBuilder() {
        return new AcknowledgeParamsBuilder();
    }

    @NonNull
    public String getPurchaseToken() {
        return this.mPurchaseToken;
    }

    public static final class AcknowledgeParamsBuilder {
        public String mPurchaseToken;

        private AcknowledgeParamsBuilder() {
        }

        @NonNull
        public AcknowledgeParams build() {
            // Only null is rejected, so an empty token passes. The setter does not check its
            // argument, so a null given to it first fails here.
            if (this.mPurchaseToken == null) {
                throw new IllegalArgumentException("Purchase token must be set");
            }
            AcknowledgeParams params = new AcknowledgeParams();
            params.setPurchaseToken(this.mPurchaseToken);
            return params;
        }

        @NonNull
        public AcknowledgeParamsBuilder setPurchaseToken(@NonNull String str) {
            this.mPurchaseToken = str;
            return this;
        }
    }
}
