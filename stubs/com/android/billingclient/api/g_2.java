package com.android.billingclient.api;

import java.util.List;

/** Stand-in for Google Play Billing's product details query and its products. */
public class g_2 {
    final List products;

    private g_2(List products) {
        this.products = products;
    }

    public static Builder a() {
        return new Builder();
    }

    public static class Builder {
        private List products;

        public Builder b(List products) {
            this.products = products;
            return this;
        }

        public g_2 a() {
            return new g_2(products);
        }
    }

    public static class b_2 {
        final String productId;

        private b_2(String productId) {
            this.productId = productId;
        }

        public static Builder a() {
            return new Builder();
        }

        public static class Builder {
            private String productId;

            public Builder b(String productId) {
                this.productId = productId;
                return this;
            }

            /** The product type: "inapp" is the only one here. */
            public Builder c(String productType) {
                // The type is ignored here, while Google Play Billing keeps it and its build
                // throws when no type is set.
                return this;
            }

            public b_2 a() {
                return new b_2(productId);
            }
        }
    }
}
