package g0;

/** Stand-in for Google Play Billing's acknowledge params: the purchase token. */
public class a_2 {
    public final String token;

    private a_2(String token) {
        this.token = token;
    }

    public static Builder b() {
        return new Builder();
    }

    public static class Builder {
        private String token;

        public Builder b(String token) {
            this.token = token;
            return this;
        }

        public a_2 a() {
            // A null token still builds here, where Google Play Billing's build throws.
            return new a_2(token);
        }
    }
}
