package com.android.billingclient.api;

import java.util.List;

/** Stand-in for Google Play Billing's purchase flow params; the stand-in flow reads none of them. */
public class c_2 {
    public static Builder a() {
        return new Builder();
    }

    public static class Builder {
        public Builder b(List productDetailsParams) {
            return this;
        }

        public c_2 a() {
            return new c_2();
        }
    }

    public static class b_2 {
        public static Builder a() {
            return new Builder();
        }

        public static class Builder {
            public Builder b(f_2 productDetails) {
                return this;
            }

            /**
             * No check that product details were set, which Play Billing's builder requires.
             */
            public b_2 a() {
                return new b_2();
            }
        }
    }
}
