/*
 * Checks the video-mix path, loadAd and showAd with a campaign type, against a recording
 * VideoMixAdMediationAdapterEventListener. Campaign types 2, 4 and 6 load, show, complete, close
 * and report the injected tap; type 3 fails at both load and show. The timeout on the shared
 * videoMix object decides whether a time out comes before the SDK's answer, and a zero timeout
 * gives none.
 */
package com.galrofen.mediation.inmobi;

import static org.junit.Assert.assertEquals;

import com.igaworks.ssp.part.mix.AdPopcornSSPVideoMixAd;
import com.igaworks.ssp.part.mix.listener.VideoMixAdMediationAdapterEventListener;
import com.inmobi.ads.InMobiInterstitial;

import org.junit.Before;
import org.junit.Test;

import java.util.Collections;

/** Job 9: video mix, served for campaign types 2, 4 and 6 only. */
public class VideoMixTest extends AdapterTestBase {
    /**
     * Shared by all loads in a test, so a timeout set on it applies to each later load.
     */
    private final AdPopcornSSPVideoMixAd videoMix = new AdPopcornSSPVideoMixAd();

    @Before
    public void setUpVideoMix() {
        adapter.setMediationAdapterEventListener(recorder(VideoMixAdMediationAdapterEventListener.class));
        videoMix.setNetworkScheduleTimeout(1000);
    }

    @Test
    public void servesCampaignTypesTwoFourAndSix() {
        // calls is cleared each round so each type's list is checked alone; the same adapter is
        // reused after destroyAd.
        for (int campaignType : new int[]{2, 4, 6}) {
            calls.clear();
            adapter.loadAd(context, videoMix, response(), false, INDEX, campaignType);
            advance(2000);
            adapter.showAd(context, response(), false, INDEX, campaignType);
            advance(200);
            adapter.inMobiVideoMixAdListener.onAdClicked(new InMobiInterstitial(context, 1001, null), Collections.emptyMap());
            adapter.destroyAd();
            assertEquals("campaign type " + campaignType,
                    list("onLoadSuccess[1]", "onShowSuccess[1]", "onComplete[7, true]", "onCloseAd", "onClickAd"), calls);
        }
    }

    @Test
    public void timesOutBeforeTheSdkAnswers() {
        videoMix.setNetworkScheduleTimeout(50);
        adapter.loadAd(context, videoMix, response(), false, INDEX, 2);
        advance(60);
        assertEquals(list("onLoadFail[1, time out]"), calls);
    }

    @Test
    public void timesOutOnceWhenLoadedAgainAndNotAtAllWithoutATimeout() {
        videoMix.setNetworkScheduleTimeout(50);
        adapter.loadAd(context, videoMix, response(), false, INDEX, 2);
        advance(10);
        // A second load 10 ms in still yields a single time out by 65 ms, not one per load.
        adapter.loadAd(context, videoMix, response(), false, INDEX, 2);
        advance(55);
        assertEquals(list("onLoadFail[1, time out]"), calls);

        // Lets the earlier loads' late answers play out before the list is cleared.
        advance(2000);
        calls.clear();
        // A timeout of 0 means no time out at all; the load just succeeds.
        videoMix.setNetworkScheduleTimeout(0);
        adapter.loadAd(context, videoMix, response(), false, INDEX, 2);
        advance(2000);
        assertEquals(list("onLoadSuccess[1]"), calls);
    }

    @Test
    public void turnsDownOtherCampaignTypesAtLoadAndShow() {
        adapter.loadAd(context, videoMix, response(), false, INDEX, 3);
        advance(2000);
        adapter.showAd(context, response(), false, INDEX, 3);
        // A show of type 3 fails at once, with no clock advance.
        assertEquals(list("onLoadFail[1, does not support videoeMix campaign type]", "onShowFail[1]"), calls);
    }
}
