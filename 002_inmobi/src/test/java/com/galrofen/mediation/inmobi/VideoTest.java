/*
 * Checks reward video and interstitial video: load, show, a tap injected into the adapter's InMobi
 * listeners, destroy, and what follows. Reward video reports a completion with 7 and true between
 * show and close; interstitial video has no completion. After destroy the reward video reports
 * nothing, neither a late load result nor a show result, while interstitial video can load again.
 */
package com.galrofen.mediation.inmobi;

import static org.junit.Assert.assertEquals;

import com.igaworks.ssp.part.video.AdPopcornSSPInterstitialVideoAd;
import com.igaworks.ssp.part.video.AdPopcornSSPRewardVideoAd;
import com.igaworks.ssp.part.video.listener.InterstitialVideoAdMediationAdapterEventListener;
import com.igaworks.ssp.part.video.listener.RewardVideoAdMediationAdapterEventListener;
import com.inmobi.ads.InMobiInterstitial;

import org.junit.Before;
import org.junit.Test;

import java.util.Collections;

/** Jobs 5 and 6: reward video and interstitial video. */
public class VideoTest extends AdapterTestBase {

    @Before
    public void setUpVideo() {
        adapter.setRewardVideoMediationAdapterEventListener(recorder(RewardVideoAdMediationAdapterEventListener.class));
        adapter.setInterstitialVideoMediationAdapterEventListener(recorder(InterstitialVideoAdMediationAdapterEventListener.class));
    }

    private void loadRewardVideo(int timeout) {
        // A new ad object each call, so each load gets its own timeout.
        AdPopcornSSPRewardVideoAd ad = new AdPopcornSSPRewardVideoAd();
        ad.setNetworkScheduleTimeout(timeout);
        adapter.loadRewardVideoAd(context, ad, response(), false, INDEX);
    }

    @Test
    public void rewardVideoLoadsShowsRewardsWithInMobisCodeAndCloses() {
        loadRewardVideo(1000);
        advance(2000);
        // 1000 ms is past the SDK's answer, and the 2000 ms advance confirms no time out follows
        // the success.
        assertEquals("no time out after success", list("onLoadSuccess[1]"), calls);

        adapter.showRewardVideoAd(context, response(), false, INDEX);
        advance(200);
        adapter.inMobiRewardVideoAdsListener.onAdClicked(new InMobiInterstitial(context, 1001, null), Collections.emptyMap());
        // The reward arrives as onComplete[7, true] between show success and close.
        assertEquals(list("onLoadSuccess[1]", "onShowSuccess[1]", "onComplete[7, true]", "onCloseAd", "onClickAd"), calls);

        adapter.destroyRewardVideoAd();
        calls.clear();
        adapter.showRewardVideoAd(context, response(), false, INDEX);
        // After destroy a show makes no callback at all, unlike the interstitial, which fails.
        assertEquals("show results are dropped after destroy", list(), calls);
    }

    @Test
    public void rewardVideoTimesOut() {
        loadRewardVideo(50);
        advance(60);
        assertEquals(list("onLoadFail[1, time out]"), calls);
    }

    @Test
    public void rewardVideoDropsALoadResultAfterDestroy() {
        loadRewardVideo(1000);
        // Destroy comes before the SDK answers, so the late load result is dropped and the list
        // stays empty.
        adapter.destroyRewardVideoAd();
        advance(2000);
        assertEquals(list(), calls);
    }

    @Test
    public void interstitialVideoLoadsShowsAndCloses() {
        AdPopcornSSPInterstitialVideoAd ad = new AdPopcornSSPInterstitialVideoAd();
        ad.setNetworkScheduleTimeout(1000);
        adapter.loadInterstitialVideoAd(context, ad, response(), false, INDEX);
        advance(2000);
        adapter.showInterstitialVideoAd(context, response(), false, INDEX);
        advance(200);
        adapter.inMobiInterstitialVideoAdsListener.onAdClicked(new InMobiInterstitial(context, 1001, null), Collections.emptyMap());
        assertEquals(list("onLoadSuccess[1]", "onShowSuccess[1]", "onCloseAd", "onClickAd"), calls);

        adapter.destroyInterstitialVideoAd();
        calls.clear();
        // After destroy the same adapter and ad object load again; placement "0" gives the SDK's
        // failure message.
        adapter.loadInterstitialVideoAd(context, ad, response(ACCOUNT, "0"), false, INDEX);
        advance(2000);
        assertEquals(list("onLoadFail[1, No ad for invalid placement id 0]"), calls);
    }
}
