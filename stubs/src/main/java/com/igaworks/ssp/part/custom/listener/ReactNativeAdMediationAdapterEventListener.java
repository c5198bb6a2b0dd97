/* Stand-in for the mediation layer (the host program that loads adapters); not the real one. */
package com.igaworks.ssp.part.custom.listener;

public interface ReactNativeAdMediationAdapterEventListener {
    void onReactNativeAdLoadFailed(int mediationIndex, int errorCode);
}
