/*
 * Flashes the screen as a strobe two ways: showFlashFragment adds a StrobeFragment to the
 * activity's container, and startFlashing runs a thread that alternates a view's background
 * between the on and off colors. isFlashing is static, so all instances share the one flag that
 * both paths check and stopFlashing clears.
 */
package flashlight.feature;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.strobe.StrobeFragment;

public class ScreenFlashController {
	private Fragment fragment;
	private FragmentNavigator fragmentNavigator;
	private static volatile boolean isFlashing;
	private Context context;
	private Thread flashThread;

	public ScreenFlashController() {
	}

	public ScreenFlashController(Context context) {
		this.context = context;
		this.fragmentNavigator = new FragmentNavigator();
	}

	/**
	 * Colors are set on the UI thread because the caller is the flash thread.
	 */
	private void setScreenColor(final Activity activity, final View view, final boolean isEnabled) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (isEnabled) {
					view.setBackgroundColor(ContextCompat.getColor(activity, R.color.strobe_on));
				} else {
					view.setBackgroundColor(ContextCompat.getColor(activity, R.color.strobe_off));
				}
			}
		});
	}

	public boolean isFlashActive() {
		return isFlashing;
	}

	public void setFlashing(boolean isFlashing) {
		this.isFlashing = isFlashing;
	}

	/**
	 * The first step shows the off color, then colors alternate every 1000 - blinkInterval*100 ms,
	 * e.g. 400 ms at 6, until isFlashing is cleared or blinkInterval is not positive.
	 */
	public void startFlashing(final Activity activity, final View givenView, final int blinkInterval) {
		flashThread = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					boolean toggle = false;
					while (isFlashing && blinkInterval > 0) {
						if (toggle) {
							setScreenColor(activity, givenView, toggle);
							toggle = false;
						} else {
							setScreenColor(activity, givenView, toggle);
							toggle = true;
						}
						Thread.sleep(1000 - (blinkInterval * 100));
					}
				} catch (Exception e) {
					e.printStackTrace();
					stopFlashing();
				}
			}
		});
		flashThread.start();
	}

	/**
	 * Acts only when this instance added a fragment and the flag is set; clearing the shared flag
	 * also ends any running flash loop.
	 */
	public void stopFlashing() {
		if (fragment != null && isFlashing) {
			this.isFlashing = false;
			fragmentNavigator.removeFragment((androidx.appcompat.app.AppCompatActivity) context, fragment);
			fragment = null;
		}
	}

	public void showFlashFragment(int blinkInterval) {
		if (!this.isFlashing) {
			this.isFlashing = true;
			fragment = StrobeFragment.newInstance(blinkInterval);
			fragmentNavigator.addFragment((androidx.appcompat.app.AppCompatActivity) context, fragment);
		}
	}
}
