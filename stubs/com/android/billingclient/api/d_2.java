package com.android.billingclient.api;

/** Stand-in for Google Play Billing's result: its response code (0 OK, 1 cancelled, 7 owned, 8 not owned). */
public class d_2 {
    private final int responseCode;

    d_2(int responseCode) {
        this.responseCode = responseCode;
    }

    public int b() {
        return responseCode;
    }

    @Override
    public String toString() {
        return "responseCode: " + responseCode;
    }
}
