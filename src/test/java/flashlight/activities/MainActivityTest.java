package flashlight.activities;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import app.ui.CameraControlListener;

import flashlight.feature.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;

    private MainActivity start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    @Test
    public void startShowsTheControlsWithOneListener() {
        MainActivity activity = start();
        Object listener = ReflectionHelpers.getField(activity.findViewById(R.id.power_switch), "mOnCheckedChangeListener");
        assertTrue(listener instanceof CameraControlListener);
        for (int id : new int[]{R.id.torch_switch, R.id.strobe_switch}) {
            CompoundButton view = activity.findViewById(id);
            assertTrue(view.isShown());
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
}
