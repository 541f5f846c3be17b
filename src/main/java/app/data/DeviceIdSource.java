/*
 * Static lookup of Settings.Secure ANDROID_ID through the given context's content resolver; the
 * private constructor blocks instances.
 */
package app.data;

import android.content.Context;
import android.provider.Settings;

public final class DeviceIdSource {
    private DeviceIdSource() {
    }

    /** The device's id, or null when it has none. */
    public static String fromContext(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
