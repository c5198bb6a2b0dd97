/* Stand-in for the mediation layer (the host program that loads adapters); not the real one. */
package com.igaworks.ssp.part.interstitial.listener;

public interface InterstitialMediationAdapterEventListener {
    void onLoadSuccess(int mediationIndex);

    void onLoadFail(int mediationIndex, String message);

    void onShowSuccess(int mediationIndex);

    void onShowFail(int mediationIndex);

    void onClick();

    void onCloseAd(int closeType);
}
