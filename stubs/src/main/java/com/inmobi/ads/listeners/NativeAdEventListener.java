/* Stand-in for the InMobi SDK (an ad service): serves a placeholder ad on this machine; not the real SDK. */
package com.inmobi.ads.listeners;

import androidx.annotation.NonNull;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiNative;

/** Native ad events; every callback is a no-op until overridden. */
public abstract class NativeAdEventListener {
    public void onAdLoadSucceeded(@NonNull InMobiNative ad, @NonNull AdMetaInfo info) {
    }

    public void onAdLoadFailed(@NonNull InMobiNative ad, @NonNull InMobiAdRequestStatus status) {
    }

    public void onAdImpression(@NonNull InMobiNative ad) {
    }

    public void onAdClicked(@NonNull InMobiNative ad) {
    }
}
