/* Stand-in for the mediation layer (the host program that loads adapters); not the real one. */
package com.igaworks.ssp.part.video.listener;

public interface RewardVideoAdMediationAdapterEventListener {
    void onLoadSuccess(int mediationIndex);

    void onLoadFail(int mediationIndex, String message);

    void onShowSuccess(int mediationIndex);

    void onShowFail(int mediationIndex);

    void onComplete(int adNetworkCode, boolean completed);

    void onClickAd();

    void onCloseAd();
}
