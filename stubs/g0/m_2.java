package g0;

/** Stand-in for Google Play Billing's purchase query params; the stand-in query reads none. */
public class m_2 {
    public static Builder a() {
        return new Builder();
    }

    public static class Builder {
        /**
         * The type is dropped here, while Google Play Billing requires it at build.
         */
        public Builder b(String productType) {
            return this;
        }

        public m_2 a() {
            return new m_2();
        }
    }
}
