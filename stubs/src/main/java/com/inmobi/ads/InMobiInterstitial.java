/* Stand-in for the InMobi SDK (an ad service): serves a placeholder ad on this machine; not the real SDK. */
package com.inmobi.ads;

import android.content.Context;

import com.inmobi.ads.listeners.InterstitialAdEventListener;

import java.util.Collections;

/** A full-screen ad; show() plays it through from display to dismissal, with one reward on the way. */
public class InMobiInterstitial {
    private final long placementId;
    private final InterstitialAdEventListener listener;
    private boolean ready;

    public InMobiInterstitial(Context context, long placementId, InterstitialAdEventListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void load() {
        AdServer.answer(new Runnable() {
            @Override
            public void run() {
                InMobiAdRequestStatus refusal = AdServer.refusal(placementId);
                ready = refusal == null;
                if (ready) {
                    listener.onAdLoadSucceeded(InMobiInterstitial.this, new AdMetaInfo());
                } else {
                    listener.onAdLoadFailed(InMobiInterstitial.this, refusal);
                }
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        AdServer.answer(new Runnable() {
            @Override
            public void run() {
                if (!ready) {
                    listener.onAdDisplayFailed(InMobiInterstitial.this);
                    return;
                }
                ready = false;
                // Display, reward and dismissal fire together here; the real SDK dismisses only
                // when the user closes it.
                listener.onAdDisplayed(InMobiInterstitial.this, new AdMetaInfo());
                listener.onAdImpression(InMobiInterstitial.this);
                listener.onRewardsUnlocked(InMobiInterstitial.this, Collections.<Object, Object>singletonMap("coins", 1));
                listener.onAdDismissed(InMobiInterstitial.this);
            }
        });
    }
}
