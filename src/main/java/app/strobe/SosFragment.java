/*
 * A main-thread Handler reruns one Runnable that paints the current step's colour on this
 * fragment's root view, reposts itself after that step's length and advances the step; onResume
 * restarts it at step 0 and onPause removes the pending run, so it loops only while resumed.
 */
package app.strobe;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import flashlight.feature.R;

/**
 * Flashes the strobe colours as Morse SOS (... --- ...) until it pauses.
 */
public class SosFragment extends Fragment {
    /**
     * One unit; the 34 units in UNITS make one full cycle of 6.8 s.
     */
    private static final long UNIT_MS = 200;
    // Units of light and dark in turn: a dot is 1 on, a dash 3; 1 between signs, 3 between
    // letters, 7 before the next SOS.
    private static final int[] UNITS = {1, 1, 1, 1, 1, 3, 3, 1, 3, 1, 3, 3, 1, 1, 1, 1, 1, 7};

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Even steps are light and odd ones dark; UNITS has 18 entries, so the alternation holds
     * across the wrap to 0.
     */
    private int step;

    private final Runnable nextStep = new Runnable() {
        @Override
        public void run() {
            int color = step % 2 == 0 ? R.color.strobe_on : R.color.strobe_off;
            getView().setBackgroundColor(ContextCompat.getColor(requireContext(), color));
            // The delay uses the step just painted, so step 5 (odd, 3 units) stays dark for 600
            // ms.
            handler.postDelayed(this, UNITS[step] * UNIT_MS);
            step = (step + 1) % UNITS.length;
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        step = 0;
        handler.post(nextStep);
    }

    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacks(nextStep);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_strobe, viewGroup, false);
    }
}
