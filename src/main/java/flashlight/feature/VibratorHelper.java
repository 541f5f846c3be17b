/*
 * Gives a 50 ms vibration, and does nothing on devices without a vibrator.
 */
package flashlight.feature;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

public class VibratorHelper {
    private final Vibrator vibrator;

    public VibratorHelper(Context context) {
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    public void vibrate() {
        if (vibrator != null && vibrator.hasVibrator()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From Android O on, a one-shot effect at amplitude 255, the strongest allowed;
                // older versions use the plain duration call.
                VibrationEffect effect = VibrationEffect.createOneShot(50, 255);
                vibrator.vibrate(effect);
            } else {
                vibrator.vibrate(50);
            }
        }
    }
}
