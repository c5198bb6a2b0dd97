/* Stand-in for the InMobi SDK (an ad service): serves a placeholder ad on this machine; not the real SDK. */
package com.inmobi.ads.listeners;

import androidx.annotation.NonNull;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;

import java.util.Map;

/** Interstitial events; every callback is a no-op until overridden. */
public abstract class InterstitialAdEventListener {
    public void onAdLoadSucceeded(@NonNull InMobiInterstitial ad, @NonNull AdMetaInfo info) {
    }

    public void onAdLoadFailed(@NonNull InMobiInterstitial ad, @NonNull InMobiAdRequestStatus status) {
    }

    public void onAdDisplayed(@NonNull InMobiInterstitial ad, @NonNull AdMetaInfo info) {
    }

    public void onAdDisplayFailed(@NonNull InMobiInterstitial ad) {
    }

    public void onAdImpression(@NonNull InMobiInterstitial ad) {
    }

    public void onAdClicked(@NonNull InMobiInterstitial ad, Map<Object, Object> params) {
    }

    public void onRewardsUnlocked(@NonNull InMobiInterstitial ad, Map<Object, Object> rewards) {
    }

    public void onAdDismissed(@NonNull InMobiInterstitial ad) {
    }
}
