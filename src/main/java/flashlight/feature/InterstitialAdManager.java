/*
 * Loads and shows Google Mobile Ads banner and interstitial ads unless ads removal was bought,
 * which SettingsStore is checked for before each load or show. The interstitial is loaded ahead
 * into interstitialAd, shown at most once per two showInterstitial calls, then dropped and
 * reloaded after dismissal. Failed interstitial loads retry with growing delays up to maxRetries.
 * The context must be an activity, since several methods cast it.
 */
package flashlight.feature;

import J0.a_2;
import J0.b_2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.ui.AdmobBannerListener;

import com.google.android.gms.ads.MobileAds;

import x0.h_2;
import x0.i_2;

public class InterstitialAdManager {
    private Context context;
    private SettingsStore settings;
    /**
     * showInterstitial calls since the last display, compared with showThreshold.
     */
    private int showCount = 0;
    private final int showThreshold = 2;
    private a_2 interstitialAd;
    private i_2 adView;
    /**
     * Consecutive failed interstitial loads; a successful load resets it to 0.
     */
    private int retryCount = 0;
    private final int maxRetries = 5;

    public InterstitialAdManager(Context context, SettingsStore settings) {
        this.context = context;
        this.settings = settings;
    }

    /**
     * Turns the container's pixel size into density-independent units, e.g. 1080 px at density 3.0
     * gives 360. Before the container is laid out its width and height are 0, so the size is 0
     * too. context must be an androidx.appcompat.app.AppCompatActivity or the cast throws.
     */
    private h_2 getAdSize(ViewGroup adContainer) {
        Display display = ((androidx.appcompat.app.AppCompatActivity) context).getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = adContainer.getWidth();
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);
        int adHeight = (int) (adContainer.getHeight() / density);

        return h_2.c(adWidth, adHeight);
    }

    private void initializeMobileAds(C0.c_2 initializationListener) {
        MobileAds.b(context, initializationListener);
    }

    /**
     * Removes the banner from its parent so no dead view stays in the layout, and drops the loaded
     * interstitial so showInterstitial shows nothing until the next load.
     */
    public void destroy() {
        if (adView != null) {
            adView.a();
            if (adView.getParent() instanceof ViewGroup) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }

        }
        interstitialAd = null;
    }

    /**
     * Initialization runs on a new thread so the caller does not wait for it.
     */
    public void initializeAdsInBackground(C0.c_2 initializationListener) {
        new Thread(() -> initializeMobileAds(initializationListener)).start();
    }

    public void resumeBanner() {
        if (adView != null && !settings.isAdsRemoved()) {
            adView.c();
        }
    }

    public void pauseBanner() {
        if (adView != null && !settings.isAdsRemoved()) {
            adView.d();
        }
    }

    /**
     * Replaces whatever the container held with a new banner view. The size comes from the
     * container's current size, so a call before layout gets a 0 by 0 size from getAdSize.
     */
    public void loadBanner(FrameLayout adContainer, String adUnitId) {
        if (settings.isAdsRemoved()) {
            return;
        }

        adView = new i_2(context);
        adView.setAdUnitId(adUnitId);

        adContainer.removeAllViews();
        adContainer.addView(adView);

        x0.g_2 adRequest = new x0.g_2.a_2().g();

        h_2 adSize = getAdSize(adContainer);
        adView.setAdSize(adSize);

        adView.b(adRequest);

        AdmobBannerListener listener = new AdmobBannerListener(this, settings);
        adView.setAdListener(listener);

        adView.b(adRequest);
    }

    public void loadInterstitial() {
        if (settings.isAdsRemoved()) {
            return;
        }

        x0.g_2 adRequest = new x0.g_2.a_2().g();

        a_2.b(
                context,
                context.getString(R.string.interstitial_ad_unit_id),
                adRequest,
                new b_2() {
                    @Override
                    public void a(x0.m_2 loadAdError) {
                        super.a(loadAdError);
                        System.out.println("Ad failed to load: " + loadAdError.c());

                        interstitialAd = null;
                        retryCount++;

                        // Exponential backoff: 2^retryCount seconds
                        if (retryCount <= maxRetries) {
                            long delay = (long) Math.pow(2, retryCount) * 1000L;
                            System.out.println("Retry interstitial load in " + (delay / 1000) + " seconds");

                            new Handler(Looper.getMainLooper()).postDelayed(InterstitialAdManager.this::loadInterstitial, delay);

                        } else {
                            System.out.println("Max retry attempts reached. Will not retry further.");
                        }
                    }

                    @Override
                    public void b(a_2 adLoaded) {
                        super.b(adLoaded);

                        retryCount = 0;
                        interstitialAd = adLoaded;

                        adLoaded.c(new x0.l_2() {

                            @Override
                            public void b() {
                                super.b();
                                System.out.println("onAdDismissedFullScreenContent");
                                loadInterstitial();
                            }
                        });
                    }
                });
    }

    /**
     * The count rises on every call, even with no ad loaded. With threshold 2 the first call is
     * skipped and the second shows a loaded ad; if none is ready the count keeps growing and the
     * next call with an ad shows it. Showing clears the ad and the count.
     */
    public void showInterstitial() {
        showCount++;

        if (interstitialAd != null && !settings.isAdsRemoved() && showCount >= showThreshold) {
            interstitialAd.e((Activity) context);
            interstitialAd = null;
            showCount = 0;
        }
    }
}
