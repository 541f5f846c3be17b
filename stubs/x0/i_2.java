package x0;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Stand-in for Google Mobile Ads' banner view: a plain view of the ad size whose loads always
 * succeed, calling the listener set at load time on the main thread.
 */
public class i_2 extends View {
    private h_2 adSize = h_2.c(0, 0);

    private d_2 adListener;

    public boolean paused;

    public i_2(Context context) {
        super(context);
    }

    /**
     * The ID is ignored here, while Google Mobile Ads keeps it and throws on load without one.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(h_2 adSize) {
        this.adSize = adSize;
        requestLayout();
    }

    public void setAdListener(d_2 adListener) {
        this.adListener = adListener;
    }

    public void b(g_2 adRequest) {
        d_2 listener = adListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(listener::h);
        }
    }

    /** Destroys the banner: nothing is held here. */
    public void a() {
    }

    public void c() {
        paused = false;
    }

    public void d() {
        paused = true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension((int) (adSize.width * density), (int) (adSize.height * density));
    }
}
