/*
 * Routes the main screen's switches, buttons and seek bar to the flashlight features. The torch
 * and strobe switches only record which modes are armed, in fields and in SettingsStore. The power
 * switch then starts or stops the armed modes at the level the seek bar supplies. Each switch
 * toggle shows an interstitial first, and the buttons open screens or start the purchase flow. The
 * context must be an Activity, because the power switch casts it to reach the window and to
 * request permission.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import flashlight.feature.BillingManager;
import flashlight.feature.CameraTorch;
import flashlight.feature.InterstitialAdManager;
import flashlight.feature.ModeController;
import flashlight.feature.R;
import flashlight.feature.ScreenFlashController;
import flashlight.feature.SettingsStore;
import flashlight.feature.SoundPlayer;
import flashlight.feature.VibratorHelper;

public class CameraControlListener implements CompoundButton.OnCheckedChangeListener, View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    public ScreenFlashController strobe;
    private Context context;
    private InterstitialAdManager interstitialAdManager;
    private CameraTorch flash;
    private SettingsStore settings;
    private ModeController modeController;
    private BillingManager billingManager;
    private VibratorHelper vibratorHelper;
    private SoundPlayer soundPlayer;
    /**
     * Both modes start disarmed, so the power switch refuses to turn on until a mode switch has
     * been turned on.
     */
    private boolean torchEnabled = false;
    private boolean strobeEnabled = false;
    /**
     * Holds the last seek bar progress, kept even while the torch is off so that the next power-on
     * uses it.
     */
    private int level = 0;


    public CameraControlListener(Context context, InterstitialAdManager interstitialAdManager, CameraTorch flash, ScreenFlashController strobe, SettingsStore settings, ModeController modeController, BillingManager billingManager, VibratorHelper vibratorHelper, SoundPlayer soundPlayer) {
        this.context = context;
        this.interstitialAdManager = interstitialAdManager;
        this.flash = flash;
        this.strobe = strobe;
        this.settings = settings;
        this.modeController = modeController;
        this.billingManager = billingManager;
        this.vibratorHelper = vibratorHelper;
        this.soundPlayer = soundPlayer;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // z2 is the state actually applied; it stays true in the strobe branch when the device has
        // no flash.
        boolean z2 = true;
        switch (compoundButton.getId()) {
            case R.id.power_switch:
                if (androidx.core.content.ContextCompat.checkSelfPermission(this.context, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
                    interstitialAdManager.showInterstitial();
                    // With no mode armed, the switch is forced back off and the off path runs, so
                    // the sound and vibration still play.
                    if (!torchEnabled && !strobeEnabled) {
                        compoundButton.setChecked(false);
                        z2 = false;
                    } else {
                        z2 = z;
                    }
                    soundPlayer.playSound();
                    vibratorHelper.vibrate();
                    if (z2) {
                        ((Activity) this.context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        // Example: with the torch armed, the strobe not armed and level 3, this
                        // calls flash.startFlashing(3) and shows no strobe fragment; with both
                        // armed, both start at the same level.
                        if (torchEnabled) {
                            flash.startFlashing(level);
                        }
                        if (strobeEnabled) {
                            strobe.showFlashFragment(level);
                        }
                        break;
                    } else {
                        ((Activity) this.context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        // Screen-on is cleared and both outputs are stopped, even if only one was
                        // running.
                        flash.stopFlashing();
                        strobe.stopFlashing();
                        break;
                    }
                } else {
                    // Without camera permission, the switch is reset and the permission is
                    // requested with request code 1; nothing else runs, not even the interstitial.
                    compoundButton.setChecked(false);
                    androidx.core.app.ActivityCompat.requestPermissions((Activity) this.context, new String[]{"android.permission.CAMERA"}, 1);
                    return;
                }
            case R.id.strobe_switch:
                interstitialAdManager.showInterstitial();
                // On devices without a flash, the strobe switch is forced back on and stored as
                // true, so it cannot be disarmed there.
                if (!flash.hasFlash()) {
                    compoundButton.setChecked(true);
                } else {
                    z2 = z;
                }
                settings.setScreenEnabled(z2);
                strobeEnabled = z2;
                return;
            case R.id.torch_switch:
                interstitialAdManager.showInterstitial();
                settings.setTorchEnabled(z);
                torchEnabled = z;
                return;
            default:
                return;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        level = progress;
        // Only a running torch is updated live: a new blink interval is set and the blink thread
        // is restarted.
        if (flash.torchOn) {
            flash.setBlinkInterval(progress);
            flash.startBlinkThread();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        //Empty intentionally
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        //Empty intentionally
    }

    @Override
    public void onClick(View view) {
        // Unknown view ids fall through and are ignored.
        switch (view.getId()) {
            case R.id.color_button:
                modeController.openColorScreen();
                return;
            case R.id.strobe_button:
                modeController.openStrobeScreen();
                return;
            case R.id.sos_button:
                modeController.openSosScreen();
                return;
            case R.id.remove_ads_button:
                billingManager.launchPurchaseFlow();
                return;
            case R.id.settings_button:
                modeController.openSettingsScreen();
                return;
            default:
        }
    }
}
