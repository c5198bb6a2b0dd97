/*
 * Runs the interstitial path: loadInterstitial, showInterstitial, and a tap injected straight into
 * the adapter's inMobiInterstitialAdsListener, with every callback recorded by a proxy listener.
 * It also checks that a show before any load or after destroy fails at once.
 */
package com.galrofen.mediation.inmobi;

import static org.junit.Assert.assertEquals;

import com.igaworks.ssp.part.interstitial.AdPopcornSSPInterstitialAd;
import com.igaworks.ssp.part.interstitial.listener.InterstitialMediationAdapterEventListener;

import com.inmobi.ads.InMobiInterstitial;

import org.junit.Before;
import org.junit.Test;

import java.util.Collections;

/** Job 4: the interstitial. */
public class InterstitialTest extends AdapterTestBase {

    @Before
    public void setUpInterstitial() {
        adapter.setInterstitialMediationAdapterEventListener(recorder(InterstitialMediationAdapterEventListener.class));
    }

    private void load(String placement) {
        // Each load uses a new AdPopcornSSPInterstitialAd; the 300 ms advance covers the SDK's
        // answer.
        adapter.loadInterstitial(context, new AdPopcornSSPInterstitialAd(), response(ACCOUNT, placement), false, INDEX);
        advance(300);
    }

    @Test
    public void loadsShowsReportsClickAndClose() {
        load(PLACEMENT);
        assertEquals(list("onLoadSuccess[1]"), calls);

        adapter.showInterstitial(context, response(), false, INDEX);
        advance(200);
        // A tap on the full-screen ad, as the SDK reports it.
        adapter.inMobiInterstitialAdsListener.onAdClicked(new InMobiInterstitial(context, 1001, null), Collections.emptyMap());
        // Within 200 ms the show reports success and then a close with argument 0, both ahead of
        // the injected tap.
        assertEquals(list("onLoadSuccess[1]", "onShowSuccess[1]", "onCloseAd[0]", "onClick"), calls);

        adapter.destroyInterstitial();
        calls.clear();
        adapter.showInterstitial(context, response(), false, INDEX);
        // After destroy a show fails at once, with no clock advance.
        assertEquals(list("onShowFail[1]"), calls);
    }

    @Test
    public void reportsLoadFailureAndShowBeforeAnyLoad() {
        adapter.showInterstitial(context, response(), false, INDEX);
        assertEquals(list("onShowFail[1]"), calls);

        calls.clear();
        load("0");
        // Placement "0" makes the SDK fail the load, and its message is passed on as is.
        assertEquals(list("onLoadFail[1, No ad for invalid placement id 0]"), calls);
    }
}
