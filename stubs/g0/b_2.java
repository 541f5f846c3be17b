package g0;

/** Stand-in for Google Play Billing's acknowledge listener. */
public interface b_2 {
    void a(com.android.billingclient.api.d_2 billingResult);
}
