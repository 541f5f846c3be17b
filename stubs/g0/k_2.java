package g0;

import java.util.List;

/** Stand-in for Google Play Billing's product details and purchase query listeners. */
public interface k_2 {
    void a(com.android.billingclient.api.d_2 billingResult, List results);
}
