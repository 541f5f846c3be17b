package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Google Play Billing's client, which is not served here. It answers unpaid: the
 * connection is set up (0), each requested product has details, a purchase flow ends in "user
 * cancelled" (1) and no purchase is owned. Only a test's own call to setOwnedPurchase owns one.
 */
public class a_2 {
    private static Purchase owned;

    private final g0.l_2 purchasesUpdatedListener;

    private a_2(g0.l_2 purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    /** For tests only: from now on the user owns a purchase, acknowledged or not; false, false owns none. */
    public static void setOwnedPurchase(boolean isOwned, boolean acknowledged) {
        owned = isOwned ? new Purchase(acknowledged) : null;
    }

    /**
     * Ignores the context.
     */
    public static Builder d(Context context) {
        return new Builder();
    }

    public static class Builder {
        private g0.l_2 listener;

        public Builder d(g0.l_2 listener) {
            this.listener = listener;
            return this;
        }

        /** Pending purchases: always enabled here. */
        public Builder b() {
            return this;
        }

        public a_2 a() {
            return new a_2(listener);
        }
    }

    /** Acknowledges the owned purchase that the params' token names; 8 = item not owned. */
    public void a(g0.a_2 params, g0.b_2 listener) {
        boolean known = owned != null && owned.c().equals(params.token);
        if (known) {
            owned.acknowledged = true;
        }
        listener.a(new d_2(known ? 0 : 8));
    }

    /** Ends the connection: nothing stays open here. */
    public void b() {
    }

    /** Launches the purchase flow; its outcome goes to the purchases-updated listener. */
    public d_2 c(Activity activity, c_2 params) {
        if (owned == null) {
            purchasesUpdatedListener.a(new d_2(1), null);
        } else if (owned.e()) {
            purchasesUpdatedListener.a(new d_2(7), null);
        } else {
            purchasesUpdatedListener.a(new d_2(0), Collections.singletonList(owned));
        }
        return new d_2(0);
    }

    public void e(g_2 params, g0.k_2 listener) {
        List details = new ArrayList();
        for (Object product : params.products) {
            details.add(new f_2(((g_2.b_2) product).productId));
        }
        listener.a(new d_2(0), details);
    }

    /**
     * Ignores the params, so the owned purchase comes back whatever product type is asked for.
     */
    public void f(g0.m_2 params, g0.k_2 listener) {
        listener.a(new d_2(0), owned == null ? new ArrayList() : Collections.singletonList(owned));
    }

    /**
     * Calls back at once on the caller's thread, where the real client answers only after binding
     * to the Play service.
     */
    public void g(g0.h_2 listener) {
        listener.a(new d_2(0));
    }
}
