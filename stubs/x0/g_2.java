package x0;

/** Stand-in for Google Mobile Ads' ad request and its builder. */
public class g_2 {
    public static class a_2 {
        public g_2 g() {
            return new g_2();
        }
    }
}
