/*
 * Represents a request that carries a single product type, created with a builder that must have
 * the type set before build. The constructor copies the value out of the builder through
 * productTypeOf, so the request does not keep the builder.
 */
package app.billing.internal;

import androidx.annotation.NonNull;

public final class ProductTypeRequest {
    public final String mProductType;

    public ProductTypeRequest(ProductTypeRequestBuilder productTypeRequestBuilder, PlaceholderF placeholderF) {
        this.mProductType = ProductTypeRequestBuilder.productTypeOf(productTypeRequestBuilder);
    }

    @NonNull
    public static ProductTypeRequestBuilder newBuilder() {
        return new ProductTypeRequestBuilder();
    }

    @NonNull
    public final String getProductType() {
        return this.mProductType;
    }


    public static class ProductTypeRequestBuilder {

        public String mProductType;

        private ProductTypeRequestBuilder() {
        }

        public static String productTypeOf(ProductTypeRequestBuilder productTypeRequestBuilder) {
            return productTypeRequestBuilder.mProductType;
        }

        @NonNull
        public ProductTypeRequest build() {
            // Failing here keeps the @NonNull promise of getProductType, since a request can only
            // exist with a non-null type; empty strings still pass.
            if (this.mProductType == null) {
                throw new IllegalArgumentException("Product type must be set");
            }
            return new ProductTypeRequest(this, null);
        }

        @NonNull
        public ProductTypeRequestBuilder setProductType(@NonNull String str) {
            this.mProductType = str;
            return this;
        }
    }
}
