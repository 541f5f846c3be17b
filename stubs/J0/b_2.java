package J0;

/** Stand-in for Google Mobile Ads' interstitial load callback: a = failed, b = loaded. */
public abstract class b_2 {
    public void a(x0.m_2 loadAdError) {
    }

    public void b(a_2 interstitialAd) {
    }
}
