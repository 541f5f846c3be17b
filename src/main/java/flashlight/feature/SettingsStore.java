/*
 * Persists three flags in the activity's private preferences; writes use apply, so they save in
 * the background while reads see the new value at once. Unset flags read as false, except the
 * torch, which defaults to true.
 */
package flashlight.feature;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class SettingsStore {
    private SharedPreferences preferences;

    public SettingsStore(Context context)
    {
        // The context must be an Activity, as getPreferences gives a file per activity.
        this.preferences = ((Activity)context).getPreferences(Context.MODE_PRIVATE);
    }

    public void setAdsRemoved(boolean adsRemoved)
    {
        preferences.edit().putBoolean("remove_ads", adsRemoved).apply();
    }

    public void setScreenEnabled(boolean screenEnabled)
    {
        preferences.edit().putBoolean("screen", screenEnabled).apply();
    }

    public void setTorchEnabled(boolean torchEnabled)
    {
        preferences.edit().putBoolean("torch", torchEnabled).apply();
    }

    public boolean isAdsRemoved()
    {
        return preferences.getBoolean("remove_ads", false);
    }

    public boolean isScreenEnabled()
    {
        return preferences.getBoolean("screen", false);

    }

    public boolean isTorchEnabled()
    {
        return preferences.getBoolean("torch", true);
    }
}
