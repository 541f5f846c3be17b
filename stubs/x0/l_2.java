package x0;

/** Stand-in for Google Mobile Ads' full-screen callback: b = dismissed. */
public abstract class l_2 {
    public void b() {
    }
}
