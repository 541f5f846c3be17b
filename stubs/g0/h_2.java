package g0;

/** Stand-in for Google Play Billing's connection state listener: a = set up, b = disconnected. */
public interface h_2 {
    void a(com.android.billingclient.api.d_2 billingResult);

    void b();
}
