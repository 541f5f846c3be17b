/*
 * Robolectric tests that drive MainActivity through its views and read the effects from shadows of
 * the camera manager, window, sound pool, vibrator, toast, fragment manager and started intents.
 * start fully sets up a fresh activity, and @After closes whichever one the last start built, so a
 * test may close and start again to check what persists. torchStates samples the torch in real
 * time without idling the main looper, so it sees only changes made off that thread, while colours
 * idles the looper between samples so that posted colour changes are applied.
 */
package flashlight.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;

import app.strobe.SosFragment;
import app.strobe.StrobeFragment;
import app.ui.CameraControlListener;

import flashlight.feature.CameraTorch;
import flashlight.feature.R;
import flashlight.feature.SettingsStore;

import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Opaque ARGB white and black, the only colours the strobe and colour screens are expected to
     * show.
     */
    private static final int WHITE = 0xFFFFFFFF;
    private static final int BLACK = 0xFF000000;

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    private MainActivity start() {
        // setup runs create, start, postCreate, resume and visible, so onResume has already run
        // when start returns.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        return activity;
    }

    /** CAMERA granted, the flash feature and one camera. */
    private MainActivity startWithCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        setFlashFeature(true);
        start();
        // Added after start because cameraManager() reads the service from the activity that start
        // sets.
        shadowOf(cameraManager()).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        return activity;
    }

    private static void setFlashFeature(boolean present) {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, present);
    }

    private CameraManager cameraManager() {
        return activity.getSystemService(CameraManager.class);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Idling runs the work the click posted to the main looper before the test reads any
        // results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean checked(int id) {
        return ((CompoundButton) activity.findViewById(id)).isChecked();
    }

    /** The torch states seen in the given time. */
    private Set<Boolean> torchStates(long millis) throws Exception {
        Set<Boolean> states = new HashSet<>();
        // Real-time loop: it samples every 10 ms until the deadline, and the Robolectric clock is
        // not advanced.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(10)) {
            states.add(shadowOf(cameraManager()).getTorchMode("0"));
        }
        return states;
    }

    private List<Fragment> screens() {
        return activity.getSupportFragmentManager().getFragments();
    }

    private static int colour(Fragment fragment) {
        // Works only while the background is a ColorDrawable, which View.setBackgroundColor
        // creates.
        return ((ColorDrawable) fragment.requireView().getBackground()).getColor();
    }

    /** The colours a screen shows in the given time, its background thread posting them. */
    private static Set<Integer> colours(Fragment fragment, long millis) throws Exception {
        Set<Integer> colours = new HashSet<>();
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            colours.add(colour(fragment));
        }
        return colours;
    }

    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    @Test
    public void startShowsTheControlsWithOneListener() {
        start();
        // CompoundButton keeps this listener in a private field, which is read here by reflection.
        Object listener = ReflectionHelpers.getField(activity.findViewById(R.id.power_switch), "mOnCheckedChangeListener");
        assertTrue(listener instanceof CameraControlListener);
        for (int id : new int[]{R.id.torch_switch, R.id.strobe_switch}) {
            CompoundButton view = activity.findViewById(id);
            assertTrue(view.isShown());
            // assertSame demands the very same instance, not just another CameraControlListener.
            assertSame(listener, ReflectionHelpers.getField(view, "mOnCheckedChangeListener"));
        }
        SeekBar seekBar = activity.findViewById(R.id.seek_bar);
        assertSame(listener, ReflectionHelpers.getField(seekBar, "mOnSeekBarChangeListener"));
        for (int id : new int[]{R.id.color_button, R.id.strobe_button, R.id.sos_button, R.id.remove_ads_button, R.id.settings_button}) {
            View view = activity.findViewById(id);
            assertTrue(view.isShown());
            assertSame(listener, shadowOf(view).getOnClickListener());
        }
    }

    @Test
    public void powerSwitchTurnsTheTorchOnAndOffWithSoundAndVibration() throws Exception {
        startWithCamera();
        // Reflection reaches the SoundPool inside the activity's private soundPlayer.
        Object soundPool = ReflectionHelpers.getField(ReflectionHelpers.getField(activity, "soundPlayer"), "soundPool");
        Vibrator vibrator = activity.getSystemService(Vibrator.class);

        click(R.id.power_switch);
        assertTrue(shadowOf(cameraManager()).getTorchMode("0"));
        // The screen is kept on while the torch is lit, and the flag is cleared when the torch
        // goes off.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertTrue(shadowOf((android.media.SoundPool) soundPool).wasResourcePlayed(R.raw.click));
        assertEquals(50, shadowOf(vibrator).getMilliseconds());
        Thread.sleep(100);

        // Cleared so that the second click's sound and vibration are not confused with the
        // first's.
        shadowOf((android.media.SoundPool) soundPool).clearPlayed();
        ShadowVibrator.reset();
        click(R.id.power_switch);
        assertFalse(shadowOf(cameraManager()).getTorchMode("0"));
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        assertTrue(shadowOf((android.media.SoundPool) soundPool).wasResourcePlayed(R.raw.click));
        assertEquals(50, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void sliderLevelSetsTheBlinking() throws Exception {
        startWithCamera();
        SeekBar seekBar = activity.findViewById(R.id.seek_bar);
        // Level 9 is set before power-on; within 500 ms the torch must be seen both on and off.
        seekBar.setProgress(9);
        click(R.id.power_switch);
        assertEquals(Set.of(true, false), torchStates(500));

        seekBar.setProgress(0);
        // Waits 200 ms before sampling so the change to level 0 has taken effect.
        Thread.sleep(200);
        assertEquals(Set.of(true), torchStates(300));

        // Raising the level again restarts the blinking without touching the power switch.
        seekBar.setProgress(9);
        assertEquals(Set.of(true, false), torchStates(500));
    }

    @Test
    public void powerSwitchShowsTheScreenStrobeAtTheSliderLevel() throws Exception {
        startWithCamera();
        // The torch option starts checked (see optionSwitchesAreStoredAndRestored), so these two
        // clicks turn the torch off and the screen strobe on.
        click(R.id.torch_switch);
        click(R.id.strobe_switch);
        ((SeekBar) activity.findViewById(R.id.seek_bar)).setProgress(9);

        click(R.id.power_switch);
        Fragment strobe = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(strobe instanceof StrobeFragment);
        // The strobe fragment's rate argument is the slider level, 9 here.
        assertEquals(9, strobe.requireArguments().getInt("strobe_rate"));
        // Screen brightness is forced to full while the screen strobe runs.
        assertEquals(1.0f, activity.getWindow().getAttributes().screenBrightness, 0f);
        assertEquals(Set.of(WHITE, BLACK), colours(strobe, 500));

        click(R.id.power_switch);
        // Power off removes the strobe fragment from the container.
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.container));
    }

    @Test
    public void optionSwitchesAreStoredAndRestored() {
        startWithCamera();
        assertTrue(checked(R.id.torch_switch));
        click(R.id.torch_switch);
        click(R.id.strobe_switch);
        // A new SettingsStore reads the saved values, showing that they were stored and not only
        // held by the activity.
        SettingsStore settings = new SettingsStore(activity);
        assertFalse(settings.isTorchEnabled());
        assertTrue(settings.isScreenEnabled());

        close();
        // Restarted without the flash feature; the saved options still come back.
        setFlashFeature(false);
        start();
        assertFalse(checked(R.id.torch_switch));
        assertTrue(checked(R.id.strobe_switch));
        // Without a flash unit the strobe option stays on.
        click(R.id.strobe_switch);
        assertTrue(checked(R.id.strobe_switch));
        assertTrue(new SettingsStore(activity).isScreenEnabled());
    }

    @Test
    public void powerSwitchRefusals() {
        start();
        click(R.id.power_switch);
        // Without CAMERA the power switch stays off and a permission request with code 1 is made.
        assertFalse(checked(R.id.power_switch));
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // With the permission granted, turning the torch option off leaves neither option on, so
        // power stays refused.
        click(R.id.torch_switch);
        click(R.id.power_switch);
        assertFalse(checked(R.id.power_switch));

        // The torch option is back on, but no camera was added, so power-on gives the toast and
        // the torch stays off.
        click(R.id.torch_switch);
        click(R.id.power_switch);
        assertEquals("The flash cannot be used", ShadowToast.getTextOfLatestToast());
        assertFalse(((CameraTorch) ReflectionHelpers.getField(activity, "cameraTorch")).torchOn);
    }

    @Test
    public void modeButtonsShowOneScreenAtATime() throws Exception {
        start();
        click(R.id.color_button);
        Fragment colour = screens().get(0);
        assertTrue(colour instanceof StrobeFragment);
        assertEquals(R.id.container, colour.getId());
        // Rate 0 gives a single colour: every sample over 300 ms is white.
        assertEquals(Set.of(WHITE), colours(colour, 300));

        click(R.id.strobe_button);
        Fragment strobe = screens().get(0);
        // Still one fragment: opening strobe removed the colour screen.
        assertEquals(1, screens().size());
        assertNotSame(colour, strobe);
        assertEquals(Set.of(WHITE, BLACK), colours(strobe, 1200));

        click(R.id.sos_button);
        assertEquals(1, screens().size());
        Fragment sos = screens().get(0);
        assertTrue(sos instanceof SosFragment);
        StringBuilder pattern = new StringBuilder();
        // 34 samples, one per 200 ms unit, cover UNITS once: 8 units for the first S with its
        // letter gap, 14 for O and 12 for the last S with the 7-unit gap.
        for (int unit = 0; unit < 34; unit++) {
            pattern.append(colour(sos) == WHITE ? '1' : '0');
            // idleFor advances Robolectric's paused main-looper clock by one unit and runs the
            // repost that falls due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        // ... --- ... in units: a dot is one lit, a dash three.
        assertEquals("10101000" + "11101110111000" + "101010000000", pattern.toString());

        click(R.id.settings_button);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        // The app-details page is opened for this app's own package.
        assertEquals("package:flashlight.feature", intent.getDataString());
    }
}
