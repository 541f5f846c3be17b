/*
 * Routes the colour, strobe and SOS buttons to fragments added through a FragmentNavigator, and
 * the settings button to the system app-details page. Every fragment goes through show, which
 * remembers the last one added so the next open can remove it first.
 */
package flashlight.feature;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.strobe.SosFragment;
import app.strobe.StrobeFragment;

/**
 * Shows one mode screen at a time in the container: opening one removes the one shown before.
 */
public class ModeController {
    private final AppCompatActivity activity;
    private final FragmentNavigator fragmentNavigator = new FragmentNavigator();
    /**
     * null until the first open; never cleared by this class.
     */
    private Fragment shown;

    public ModeController(AppCompatActivity activity) {
        this.activity = activity;
    }

    private void show(Fragment fragment) {
        if (shown != null) {
            fragmentNavigator.removeFragment(activity, shown);
        }
        shown = fragment;
        fragmentNavigator.addFragment(activity, fragment);
    }

    /** Rate 0 never toggles: a steady screen in the layout's colour. */
    public void openColorScreen() {
        show(StrobeFragment.newInstance(0));
    }

    public void openStrobeScreen() {
        // At rate 5 the tests see both white and black within 1.2 s.
        show(StrobeFragment.newInstance(5));
    }

    public void openSosScreen() {
        show(new SosFragment());
    }

    /** This app's system settings page, where its camera permission is managed. */
    public void openSettingsScreen() {
        // The data is package:<this app's package>, e.g. package:flashlight.feature in the tests.
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null)));
    }
}
