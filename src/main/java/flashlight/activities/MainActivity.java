/*
 * Builds the app's helpers in onCreate, connects every switch, the slider and the five buttons to
 * a single CameraControlListener that shares those helpers, then starts billing and ads. Later
 * lifecycle calls drive only the helpers the activity keeps: each resume re-checks purchases and
 * resumes the banner, pause pauses it, and destroy releases billing, ads, sound and the torch. A
 * granted purchase, whether live or stored from an earlier run, hides the remove-ads button and
 * the ad container.
 */
package flashlight.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.CameraControlListener;

import flashlight.feature.BillingManager;
import flashlight.feature.CameraTorch;
import flashlight.feature.InterstitialAdManager;
import flashlight.feature.ModeController;
import flashlight.feature.R;
import flashlight.feature.ScreenFlashController;
import flashlight.feature.SettingsStore;
import flashlight.feature.SoundPlayer;
import flashlight.feature.VibratorHelper;

public class MainActivity extends AppCompatActivity implements BillingManager.PurchaseListener {
    private SettingsStore settings;
    private InterstitialAdManager interstitialAdManager;
    private CameraTorch cameraTorch;
    private BillingManager billingManager;
    private SoundPlayer soundPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        settings = new SettingsStore(this);
        interstitialAdManager = new InterstitialAdManager(this, settings);
        cameraTorch = new CameraTorch(this);
        billingManager = new BillingManager(this, settings);
        soundPlayer = new SoundPlayer(this);
        // Loaded before any switch can reach the listener, which plays this player's click sound.
        soundPlayer.loadSound();
        CameraControlListener listener = new CameraControlListener(this, interstitialAdManager, cameraTorch,
                new ScreenFlashController(this), settings, new ModeController(this), billingManager,
                new VibratorHelper(this), soundPlayer);

        // One listener instance serves all three switches; each callback is given the changed
        // button.
        for (int id : new int[]{R.id.power_switch, R.id.torch_switch, R.id.strobe_switch}) {
            ((CompoundButton) findViewById(id)).setOnCheckedChangeListener(listener);
        }
        ((SeekBar) findViewById(R.id.seek_bar)).setOnSeekBarChangeListener(listener);
        for (int id : new int[]{R.id.color_button, R.id.strobe_button, R.id.sos_button, R.id.remove_ads_button, R.id.settings_button}) {
            findViewById(id).setOnClickListener(listener);
        }
        // Set after the listener, which keeps its own copy of both options.
        ((CompoundButton) findViewById(R.id.torch_switch)).setChecked(settings.isTorchEnabled());
        ((CompoundButton) findViewById(R.id.strobe_switch)).setChecked(settings.isScreenEnabled());

        billingManager.initBillingClient();
        billingManager.connectBilling();

        // The completion callback is empty: the banner and interstitial requests below do not wait
        // for it.
        interstitialAdManager.initializeAdsInBackground(() -> { });
        FrameLayout adContainer = findViewById(R.id.ad_container);
        // The banner is sized from its container, so it loads once the container is laid out.
        adContainer.post(() -> interstitialAdManager.loadBanner(adContainer, getString(R.string.banner_ad_unit_id)));
        interstitialAdManager.loadInterstitial();
        // Only the stored flag is read here, so ads stay hidden at later starts even when the
        // store reports nothing owned.
        if (settings.isAdsRemoved()) {
            onPurchaseGranted();
        }
    }

    @Override
    public void onPurchaseGranted() {
        // GONE, not INVISIBLE, so the hidden views take no layout space.
        findViewById(R.id.remove_ads_button).setVisibility(View.GONE);
        findViewById(R.id.ad_container).setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs right after onCreate, so an owned purchase is granted on the first start too.
        billingManager.restorePurchases();
        interstitialAdManager.resumeBanner();
    }

    @Override
    protected void onPause() {
        // The banner is paused before super.onPause, mirroring onResume, which resumes it after
        // super.
        interstitialAdManager.pauseBanner();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        billingManager.endConnection();
        interstitialAdManager.destroy();
        soundPlayer.release();
        cameraTorch.stopFlashing();
        super.onDestroy();
    }
}
