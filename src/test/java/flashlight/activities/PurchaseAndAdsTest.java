/*
 * Robolectric tests of MainActivity's purchase and ad paths, steered through the billing client's
 * setOwnedPurchase and the interstitial class's static loads and failLoads. @Before resets that
 * static state, which outlives a test, and sets the Play Store as installer; adsRemoved checks
 * that the stored flag and the visibility of the remove-ads button and ad container agree.
 */
package flashlight.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import flashlight.feature.R;
import flashlight.feature.SettingsStore;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import x0.i_2;

@RunWith(RobolectricTestRunner.class)
public class PurchaseAndAdsTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        com.android.billingclient.api.a_2.setOwnedPurchase(false, false);
        J0.a_2.failLoads = false;
        J0.a_2.loads = 0;
        installer("com.android.vending");
    }

    private static void installer(String installer) {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setInstallSourceInfo("flashlight.feature", installer, installer);
    }

    private void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Idles so that ad load callbacks posted to the main looper run before the test checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void close() {
        // bannerFillsItsContainerAndFollowsTheActivity destroys its activity itself, which this
        // guard allows for.
        if (!activity.isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean adsRemoved() {
        boolean removed = new SettingsStore(activity).isAdsRemoved();
        int hidden = removed ? View.GONE : View.VISIBLE;
        assertEquals(hidden, activity.findViewById(R.id.remove_ads_button).getVisibility());
        assertEquals(hidden, activity.findViewById(R.id.ad_container).getVisibility());
        return removed;
    }

    @Test
    public void removeAdsButtonGrantsOnlyAPurchaseTheStoreDelivers() {
        start();
        // With nothing owned, the purchase flow answers 1, user cancelled, so nothing is granted.
        click(R.id.remove_ads_button);
        assertFalse(adsRemoved());

        // An owned, unacknowledged purchase comes back with 0 and the purchase itself, which
        // grants it.
        com.android.billingclient.api.a_2.setOwnedPurchase(true, false);
        click(R.id.remove_ads_button);
        assertTrue(adsRemoved());
    }

    @Test
    public void itemAlreadyOwnedAnswerGrants() {
        start();
        // An acknowledged purchase makes the flow answer 7 with no purchase list, and that answer
        // alone grants.
        com.android.billingclient.api.a_2.setOwnedPurchase(true, true);
        click(R.id.remove_ads_button);
        assertTrue(adsRemoved());
    }

    @Test
    public void restoreGrantsAnOwnedPurchaseAndLaterStartsShowNoAds() {
        // Owned before start, so the purchase check in the first onResume grants it without a
        // click.
        com.android.billingclient.api.a_2.setOwnedPurchase(true, true);
        start();
        assertTrue(adsRemoved());

        close();
        // The store now owns nothing, but the stored flag keeps the ads hidden and no banner is
        // added.
        com.android.billingclient.api.a_2.setOwnedPurchase(false, false);
        start();
        assertTrue(adsRemoved());
        assertEquals(0, ((FrameLayout) activity.findViewById(R.id.ad_container)).getChildCount());
    }

    @Test
    public void billingIsOffUnlessInstalledFromGooglePlay() {
        com.android.billingclient.api.a_2.setOwnedPurchase(true, false);
        installer("com.amazon.venezia");
        start();
        click(R.id.remove_ads_button);
        assertFalse(adsRemoved());

        close();
        // No installer at all does not turn billing off: the start's purchase check grants the
        // still-owned purchase.
        installer(null);
        start();
        assertTrue(adsRemoved());
    }

    @Test
    public void bannerFillsItsContainerAndFollowsTheActivity() {
        start();
        FrameLayout container = activity.findViewById(R.id.ad_container);
        i_2 banner = (i_2) container.getChildAt(0);
        container.measure(View.MeasureSpec.makeMeasureSpec(container.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(container.getHeight(), View.MeasureSpec.EXACTLY));
        assertTrue(container.getWidth() > 0);
        assertEquals(container.getWidth(), banner.getMeasuredWidth());
        assertEquals(container.getHeight(), banner.getMeasuredHeight());
        // One interstitial load at start, one from the banner's loaded callback.
        assertEquals(2, J0.a_2.loads);

        controller.pause();
        assertTrue(banner.paused);
        controller.resume();
        assertFalse(banner.paused);
        controller.pause().stop().destroy();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void interstitialShowsOnTheSecondActionAndIsReloaded() {
        start();
        click(R.id.torch_switch);
        close();
        // Started again with the torch option off, the start sets no switch and counts no action.
        start();
        // Zeroed after the start's own loads, so only loads caused by the clicks are counted.
        J0.a_2.loads = 0;
        click(R.id.torch_switch);
        // The count starts over with the new activity: this first click shows nothing, so nothing
        // is reloaded.
        assertEquals(0, J0.a_2.loads);
        click(R.id.torch_switch);
        // The second click shows the interstitial, which is dismissed at once and then reloaded.
        assertEquals(1, J0.a_2.loads);
    }

    @Test
    public void failedInterstitialLoadsAreRetriedFiveTimes() {
        J0.a_2.failLoads = true;
        start();
        assertEquals(2, J0.a_2.loads);
        // Each failure waits 2, 4, 8, 16, then 32 s, counted over both loads that failed at start.
        long elapsed = 0;
        // Pairs of {elapsed ms, expected loads}: the two start failures wait 2 s and 4 s, bringing
        // loads 3 and 4; load 3's failure waits 8 s (load 5 at 10 s), load 4's waits 16 s (load 6
        // at 20 s) and load 5's waits 32 s (load 7 at 42 s); after those five retries the count
        // stays 7 up to 300 s.
        for (long[] step : new long[][]{{1900, 2}, {2000, 3}, {4000, 4}, {10000, 5}, {20000, 6}, {42000, 7}, {300000, 7}}) {
            // idleFor is relative, so each step advances only past the previous checkpoint.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step[0] - elapsed));
            elapsed = step[0];
            assertEquals(step[1], J0.a_2.loads);
        }
    }
}
