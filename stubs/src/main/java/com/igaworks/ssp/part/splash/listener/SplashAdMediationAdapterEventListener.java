/* Stand-in for the mediation layer (the host program that loads adapters); not the real one. */
package com.igaworks.ssp.part.splash.listener;

public interface SplashAdMediationAdapterEventListener {
    void onSplashAdLoadFailed(int mediationIndex, int errorCode);
}
