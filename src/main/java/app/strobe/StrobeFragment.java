/*
 * Full-screen strobe whose rate arrives through fragment arguments and whose controller runs only
 * while the fragment is resumed. newInstance packs the rate, onCreateView reads it back, builds a
 * new controller and raises the window brightness, onResume starts flashing on the inflated view,
 * and onPause stops it.
 */
package app.strobe;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.Fragment;

import flashlight.feature.R;
import flashlight.feature.ScreenFlashController;

public class StrobeFragment extends Fragment {
    private ScreenFlashController strobeController;

    private int strobeRate;


    private void setUp() {
        // requireArguments throws IllegalStateException when no arguments were set, so instances
        // must come from newInstance; a missing key reads as 0.
        strobeRate = requireArguments().getInt("strobe_rate");
        strobeController = new ScreenFlashController();
        setScreenBrightness();
    }

    private void setScreenBrightness() {
        Window window = requireActivity().getWindow();
        android.view.WindowManager.LayoutParams layoutParams = window.getAttributes();
        // 1.0f is full brightness, applied to the host activity's window rather than to this
        // fragment's view.
        layoutParams.screenBrightness = 1.0f;
        window.setAttributes(layoutParams);
    }

    public static StrobeFragment newInstance(int strobeRate) {
        Bundle arguments = new Bundle();
        arguments.putInt("strobe_rate", strobeRate);
        StrobeFragment fragment = new StrobeFragment();
        fragment.setArguments(arguments);
        return fragment;
    }


    @Override
    public void onPause() {
        super.onPause();
        strobeController.setFlashing(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        strobeController.setFlashing(true);
        // getView is non-null here because onCreateView returned the inflated layout.
        strobeController.startFlashing(requireActivity(), getView(), strobeRate);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // setUp must run before onResume and onPause use strobeController, or they throw
        // NullPointerException.
        setUp();
        return layoutInflater.inflate(R.layout.fragment_strobe, viewGroup, false);
    }
}
