/*
 * Drives the first camera's torch: startFlashing lights it and starts a background blink loop, and
 * stopFlashing turns it off under the lock the loop toggles with. torchOn and blinkInterval are
 * the state the loop polls, so setBlinkInterval changes the rate of a running loop.
 */
package flashlight.feature;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.widget.Toast;

public class CameraTorch {
	private CameraManager cameraManager;
	private Context context;
	public boolean torchOn;
	private Thread blinkThread;
	private int blinkInterval;

	public CameraTorch(Context context) {
		this.torchOn = false;
		this.context = context;
	}

	private CameraManager getCameraManager() {
		if (cameraManager == null) {
			cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
		}
		return cameraManager;
	}

	/**
	 * Each step waits 1000 - blinkInterval*100 ms, e.g. 3 gives 700 ms and 9 gives 100 ms. If
	 * blinkInterval drops to 0 while the torch is on, the loop ends and the block after it
	 * relights the torch if the last toggle left it off, giving a steady light. Any exception
	 * stops flashing.
	 */
	private void runBlinkLoop() {
		boolean toggle = false;
		try {
			while (torchOn && blinkInterval > 0) {
				// Toggles hold the lock of turnOffTorch, so none runs after a stop.
				synchronized (this) {
					if (!torchOn)
						break;
					if (toggle) {
						setTorch(cameraManager.getCameraIdList()[0], false);
						toggle = false;
					} else {
						setTorch(cameraManager.getCameraIdList()[0], true);
						toggle = true;
					}
				}
				Thread.sleep(1000 - (blinkInterval * 100));
			}
			synchronized (this) {
				if (!toggle && torchOn)
					setTorch(cameraManager.getCameraIdList()[0], true);
			}
		} catch (Exception e) {
			e.printStackTrace();
			stopFlashing();
		}
	}

	private void setTorch(String cameraId, boolean on) {
		applyTorchMode(cameraId, on);
	}

	private void applyTorchMode(String cameraId, boolean on) {
		try {
			cameraManager.setTorchMode(cameraId, on);
		} catch (CameraAccessException e) {
			e.printStackTrace();
		}
	}

	/**
	 * cameraManager is cleared after switching off, so the next start fetches it again through
	 * getCameraManager.
	 */
	private synchronized void turnOffTorch() {
		if (cameraManager != null && torchOn) {
			torchOn = false;
			try {
				String cameraId = cameraManager.getCameraIdList()[0];
				cameraManager.setTorchMode(cameraId, false);
				cameraManager = null;
			} catch (CameraAccessException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * The torch lights at once, before the loop's first toggle. If it is already on or the manager
	 * is missing, the unavailable toast shows; if there is no camera id or access fails, torchOn
	 * is reset to false and the toast shows too.
	 */
	private void enableFlashing(int interval) {
		cameraManager = getCameraManager();
		if (cameraManager != null && !torchOn)
		{
			try {
				torchOn = true;
				String cameraId = cameraManager.getCameraIdList()[0];
				cameraManager.setTorchMode(cameraId, true);
				this.blinkInterval = interval;
				startBlinkThread();
			} catch (CameraAccessException | IllegalArgumentException | IndexOutOfBoundsException e) {
				torchOn = false;
				e.printStackTrace();
				Toast.makeText(context, R.string.flash_unavailable, Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(context, R.string.flash_unavailable, Toast.LENGTH_SHORT).show();
		}
	}

	public boolean hasFlash() {
		return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
	}

	public void setBlinkInterval(int interval) {
		this.blinkInterval = interval;
	}

	/**
	 * A call while a blink thread is alive starts no second one.
	 */
	public void startBlinkThread() {
		if (blinkThread == null || !blinkThread.isAlive()) {
			blinkThread = new Thread(this::runBlinkLoop);
			blinkThread.start();
		}
	}

	public void stopFlashing() {
		turnOffTorch();
	}

	public void startFlashing(int blinkInterval) {
		enableFlashing(blinkInterval);
	}

}
