/*
 * Checks start-up through initializeSDK, whose account id comes from the third-party key map, then
 * the reported network name and SDK version, and that the splash, React Native, modal and bidding
 * requests are turned down. Start-up reports onInitializationFinished even when the account is
 * bad; the init error then shows up in the next load's failure message.
 */
package com.galrofen.mediation.inmobi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.igaworks.ssp.SdkInitListener;
import com.igaworks.ssp.common.model.AdPopcornSSPInitInfoModel;
import com.igaworks.ssp.common.util.AnonymousListener;
import com.igaworks.ssp.part.custom.AdPopcornSSPReactNativeAd;
import com.igaworks.ssp.part.custom.listener.ReactNativeAdMediationAdapterEventListener;
import com.igaworks.ssp.part.interstitial.AdPopcornSSPInterstitialAd;
import com.igaworks.ssp.part.interstitial.listener.InterstitialMediationAdapterEventListener;
import com.igaworks.ssp.part.modalad.AdPopcornSSPModalAd;
import com.igaworks.ssp.part.modalad.listener.ModalAdMediationAdapterEventListener;
import com.igaworks.ssp.part.splash.AdPopcornSSPSplashAd;
import com.igaworks.ssp.part.splash.listener.SplashAdMediationAdapterEventListener;
import com.inmobi.sdk.InMobiSdk;

import org.junit.Test;

import java.util.Collections;

/** Jobs 1, 2 and 10: start-up, name and version, and the formats this adapter turns down. */
public class StartUpTest extends AdapterTestBase {

    private void initialize(String account) {
        // The account is the only key, under "inmobi_account_id"; the 200 ms advance lets the
        // SDK's answer arrive.
        adapter.initializeSDK(context, new AdPopcornSSPInitInfoModel(Collections.singletonMap("inmobi_account_id", account)),
                recorder(SdkInitListener.class));
        advance(200);
    }

    @Test
    public void startUpReadsTheThirdPartyAccountKeyAndReportsFinished() {
        initialize(ACCOUNT);
        assertEquals(list("onInitializationFinished"), calls);
        // Setup resets the SDK's static flag, so this holds only because of this test's own
        // start-up.
        assertTrue(InMobiSdk.isSDKInitialized());

        // A second start-up on a started SDK also reports finished.
        initialize(ACCOUNT);
        assertEquals("already started: finished at once", list("onInitializationFinished", "onInitializationFinished"), calls);
    }

    @Test
    public void initErrorStillFinishesStartUpAndFailsTheNextLoad() {
        // A blank account " " still finishes start-up; the error shows up only at the next load.
        initialize(" ");
        assertEquals(list("onInitializationFinished"), calls);

        calls.clear();
        adapter.setInterstitialMediationAdapterEventListener(recorder(InterstitialMediationAdapterEventListener.class));
        adapter.loadInterstitial(context, new AdPopcornSSPInterstitialAd(), response(" ", PLACEMENT), false, INDEX);
        advance(200);
        // The load failure carries the init error, prefixed with "Init failed : ".
        assertEquals(list("onLoadFail[1, Init failed : InMobi account id is missing]"), calls);
    }

    @Test
    public void reportsNetworkNameAndSdkVersion() {
        assertEquals("INMOBI", adapter.getNetworkName());
        assertEquals("11.4.0", adapter.getSDKVersion());
    }

    @Test
    public void turnsDownSplashReactNativeModalAndBidding() {
        adapter.setSplashMediationAdapterEventListener(recorder(SplashAdMediationAdapterEventListener.class));
        adapter.setReactNativeMediationAdapterEventListener(recorder(ReactNativeAdMediationAdapterEventListener.class));
        adapter.setModalAdMediationAdapterEventListener(recorder(ModalAdMediationAdapterEventListener.class));

        adapter.loadSplashAd(context, response(), INDEX, new AdPopcornSSPSplashAd());
        adapter.loadReactNativeAd(context, response(), false, INDEX, new AdPopcornSSPReactNativeAd());
        adapter.loadModalAd(context, response(), INDEX, new AdPopcornSSPModalAd());
        // The synchronous token is null.
        assertNull(adapter.getBiddingToken(context));
        adapter.getAsyncBiddingToken(context, recorder(AnonymousListener.class));
        adapter.getAsyncBiddingToken(context, INDEX, recorder(AnonymousListener.class));
        advance(1000);

        // Splash and React Native fail with code 2 and modal with onLoadFail; neither async token
        // request records a callback, even after 1000 ms.
        assertEquals(list("onSplashAdLoadFailed[1, 2]", "onReactNativeAdLoadFailed[1, 2]", "onLoadFail[1]"), calls);
    }
}
