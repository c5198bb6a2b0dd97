/* Stand-in for the InMobi SDK (an ad service): serves a placeholder ad on this machine; not the real SDK. */
package com.inmobi.ads.listeners;

import androidx.annotation.NonNull;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;

import java.util.Map;

/** Banner events; every callback is a no-op until overridden. */
public abstract class BannerAdEventListener {
    public void onAdLoadSucceeded(@NonNull InMobiBanner banner, @NonNull AdMetaInfo info) {
    }

    public void onAdFetchSuccessful(@NonNull InMobiBanner banner, @NonNull AdMetaInfo info) {
    }

    public void onAdLoadFailed(@NonNull InMobiBanner banner, @NonNull InMobiAdRequestStatus status) {
    }

    public void onAdFetchFailed(@NonNull InMobiBanner banner, @NonNull InMobiAdRequestStatus status) {
    }

    public void onAdImpression(@NonNull InMobiBanner banner) {
    }

    public void onAdClicked(@NonNull InMobiBanner banner, Map<Object, Object> params) {
    }

    public void onAdDisplayed(@NonNull InMobiBanner banner) {
    }

    public void onAdDismissed(@NonNull InMobiBanner banner) {
    }

    public void onUserLeftApplication(@NonNull InMobiBanner banner) {
    }

    public void onRewardsUnlocked(@NonNull InMobiBanner banner, Map<Object, Object> rewards) {
    }
}
