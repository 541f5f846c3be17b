package x0;

/** Stand-in for Google Mobile Ads' banner listener: h = loaded. */
public abstract class d_2 {
    public void h() {
    }
}
