package com.android.billingclient.api;

import java.util.UUID;

/** Stand-in for Google Play Billing's purchase: always purchased (state 1). */
public class Purchase {
    /**
     * Random per object, unlike Play's JSON-read token.
     */
    private final String token = UUID.randomUUID().toString();

    boolean acknowledged;

    Purchase(boolean acknowledged) {
        this.acknowledged = acknowledged;
    }

    public int b() {
        return 1;
    }

    public String c() {
        return token;
    }

    public boolean e() {
        return acknowledged;
    }
}
