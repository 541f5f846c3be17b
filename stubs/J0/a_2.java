package J0;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import x0.g_2;
import x0.l_2;
import x0.m_2;

/**
 * Stand-in for Google Mobile Ads' interstitial: loads succeed on the main thread unless a test
 * sets failLoads, and showing one dismisses it at once.
 */
public class a_2 {
    /** For tests only: makes every load fail. */
    public static boolean failLoads;

    /** Loads asked for so far. */
    public static int loads;

    private l_2 callback;

    /**
     * Ignores the context, ad unit id and request, which the real interstitial load uses.
     */
    public static void b(Context context, String adUnitId, g_2 adRequest, b_2 loadCallback) {
        loads++;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (failLoads) {
                loadCallback.a(new m_2("No fill"));
            } else {
                loadCallback.b(new a_2());
            }
        });
    }

    public void c(l_2 callback) {
        this.callback = callback;
    }

    public void e(Activity activity) {
        if (callback != null) {
            callback.b();
        }
    }
}
