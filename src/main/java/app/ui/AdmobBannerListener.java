/*
 * After the superclass h runs, asks the interstitial manager to load an interstitial, unless the
 * settings report that ads were removed.
 */
package app.ui;

import flashlight.feature.InterstitialAdManager;
import flashlight.feature.SettingsStore;

import x0.d_2;

public class AdmobBannerListener extends d_2 {
    private final String tag = "AdmobBannerAdListener";
    private InterstitialAdManager listener;
    private SettingsStore network;

    public AdmobBannerListener(InterstitialAdManager interstitialAdManager, SettingsStore settingsStore) {
        listener = interstitialAdManager;
        network = settingsStore;
    }

    @Override
    public void h() {
        super.h();
        if (!network.isAdsRemoved()) {
            listener.loadInterstitial();
        }
    }
}
