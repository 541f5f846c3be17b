package com.android.billingclient.api;

/** Stand-in for Google Play Billing's product details. */
public class f_2 {
    private final String productId;

    f_2(String productId) {
        this.productId = productId;
    }

    public String b() {
        return productId;
    }
}
