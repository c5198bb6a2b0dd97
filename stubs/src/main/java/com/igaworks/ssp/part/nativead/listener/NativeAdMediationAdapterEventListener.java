/* Stand-in for the mediation layer (the host program that loads adapters); not the real one. */
package com.igaworks.ssp.part.nativead.listener;

public interface NativeAdMediationAdapterEventListener {
    void onNativeAdLoadSuccess(int mediationIndex);

    void onNativeAdLoadFailed(int mediationIndex, int errorCode, String message);

    void onImpression();

    void onClicked();
}
