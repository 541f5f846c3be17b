package g0;

import java.util.List;

/** Stand-in for Google Play Billing's purchases-updated listener. */
public interface l_2 {
    void a(com.android.billingclient.api.d_2 billingResult, List purchases);
}
