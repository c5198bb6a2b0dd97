/*
 * Runs the adapter's banner path against a recording listener: each test starts a banner into an
 * AdPopcornSSPBannerAd container with the shared two-entry schedule, lets the main looper's clock
 * run, then compares the recorded callback strings and the container's children. The container's
 * network-schedule timeout, set in setup and lowered in one test, decides whether a "time out"
 * failure comes before the SDK's answer. The tests cover size mapping, tap and destroy, failures
 * for a bad account or placement, and how auto background colour changes the container's
 * visibility over time.
 */
package com.galrofen.mediation.inmobi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.view.ViewGroup;

import com.igaworks.ssp.AdSize;
import com.igaworks.ssp.part.banner.AdPopcornSSPBannerAd;
import com.igaworks.ssp.part.banner.listener.BannerMediationAdapterEventListener;

import org.junit.Before;
import org.junit.Test;

/** Job 3: the banner, its sizes, timeout and auto background colour. */
public class BannerTest extends AdapterTestBase {
    /**
     * A fresh container per test; the adapter adds the loaded banner view into it, so its child
     * count shows whether an ad was placed.
     */
    private AdPopcornSSPBannerAd container;

    @Before
    public void setUpBanner() {
        // Installed before any start so that every banner callback lands in calls.
        adapter.setBannerMediationAdapterEventListener(recorder(BannerMediationAdapterEventListener.class));
        container = new AdPopcornSSPBannerAd(context);
        // 1000 ms is well past the SDK's answer of about 100 ms, so normal loads succeed first,
        // and the later 2000 ms advances show that no time out follows a success.
        container.setNetworkScheduleTimeout(1000);
    }

    private void start(AdSize size, String placement) {
        // Always INDEX, so the first argument of every recorded callback is 1.
        adapter.startBannerAd(context, size, container, response(ACCOUNT, placement), false, INDEX);
    }

    @Test
    public void loadsIntoTheContainerReportsTapsAndGoesOnDestroy() {
        start(AdSize.BANNER_320x50, PLACEMENT);
        advance(2000);
        assertEquals("no time out after success", list("onSuccess[1]"), calls);
        assertEquals(1, container.getChildCount());
        View banner = container.getChildAt(0);
        assertEquals(320, banner.getLayoutParams().width);
        assertEquals(50, banner.getLayoutParams().height);

        banner.performClick();
        assertEquals(list("onSuccess[1]", "onClick"), calls);

        // Stop, then destroy; the empty container afterwards shows destroy took the banner view
        // out.
        adapter.internalStopBannerAd();
        adapter.destroyBannerAd();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void mapsTheOtherSizes() {
        AdSize[] sizes = {AdSize.BANNER_320x100, AdSize.BANNER_300x250};
        int[][] expected = {{320, 100}, {300, 250}};
        for (int i = 0; i < sizes.length; i++) {
            // A new adapter each round gets no listener, so only the placed view's size is
            // checked, not calls.
            adapter = new InMobiAdapter();
            start(sizes[i], PLACEMENT);
            // 300 ms covers the SDK's answer while staying under the 1000 ms timeout.
            advance(300);
            ViewGroup.LayoutParams params = container.getChildAt(0).getLayoutParams();
            assertEquals(sizes[i].name(), expected[i][0], params.width);
            assertEquals(sizes[i].name(), expected[i][1], params.height);
        }
    }

    @Test
    public void failsOnInitErrorAndOnAPlacementIdThatIsNotANumber() {
        // An empty account id fails the start with the init error's message, not with a time out.
        adapter.startBannerAd(context, AdSize.BANNER_320x50, container, response("", PLACEMENT), false, INDEX);
        advance(2000);
        assertEquals(list("onFail[1, InMobi account id is missing]"), calls);

        calls.clear();
        // A placement that is not a number fails with the standard Java number-parsing message.
        start(AdSize.BANNER_320x50, "not-a-number");
        advance(2000);
        assertEquals(list("onFail[1, For input string: \"not-a-number\"]"), calls);
        // Neither failure leaves a view in the container.
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void timesOutBeforeTheSdkAnswersAndStillPassesTheLateSuccessOn() {
        // 50 ms is below the SDK's answer time: at 60 ms only the time out has fired; after 1000
        // ms more the late success is still reported after it.
        container.setNetworkScheduleTimeout(50);
        start(AdSize.BANNER_320x50, PLACEMENT);
        advance(60);
        assertEquals(list("onFail[1, time out]"), calls);
        advance(1000);
        assertEquals(list("onFail[1, time out]", "onSuccess[1]"), calls);
    }

    @Test
    public void autoBackgroundColourKeepsTheContainerInvisibleUntilSampled() {
        // With auto background colour the container stays INVISIBLE at 200 and 500 ms after start
        // and is VISIBLE by 600 ms, while the banner stays its direct child.
        container.setAutoBgColor(true);
        start(AdSize.BANNER_320x50, PLACEMENT);
        advance(200);
        assertEquals(list("onSuccess[1]"), calls);
        assertEquals(View.INVISIBLE, container.getVisibility());
        advance(300);
        assertEquals(View.INVISIBLE, container.getVisibility());
        advance(100);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertSame(container, container.getChildAt(0).getParent());
    }
}
