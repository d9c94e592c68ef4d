/*
 * Immutable holder of a product type string, built through a nested builder. newBuilder creates
 * the builder and setProductType records the type. build checks it and hands the builder to the
 * constructor, which reads the type through productTypeOf.
 */
package app.billing.internal;

import androidx.annotation.NonNull;

public final class ProductTypeParams {
    public final String mProductType;

    public ProductTypeParams(ProductTypeParamsBuilder productTypeParamsBuilder, PlaceholderC placeholderC) {
        this.mProductType = ProductTypeParamsBuilder.productTypeOf(productTypeParamsBuilder);
    }

    @NonNull
    public static ProductTypeParamsBuilder newBuilder() {
        return new ProductTypeParamsBuilder();
    }

    @NonNull
    public final String getProductType() {
        return this.mProductType;
    }


    public static class ProductTypeParamsBuilder {

        public String mProductType;

        /**
         * The private constructor makes newBuilder the only way to get a builder from outside.
         */
        private ProductTypeParamsBuilder() {
        }

        public static String productTypeOf(ProductTypeParamsBuilder productTypeParamsBuilder) {
            return productTypeParamsBuilder.mProductType;
        }

        @NonNull
        public ProductTypeParams build() {
            // Only null is refused, so an empty string is accepted as a product type.
            if (this.mProductType == null) {
                throw new IllegalArgumentException("Product type must be set");
            }
            return new ProductTypeParams(this, null);
        }

        @NonNull
        public ProductTypeParamsBuilder setProductType(@NonNull String str) {
            this.mProductType = str;
            return this;
        }
    }
}
