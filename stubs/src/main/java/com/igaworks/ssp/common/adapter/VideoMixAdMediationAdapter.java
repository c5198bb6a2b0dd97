/* Stand-in for the mediation layer (the host program that loads adapters); not the real one. */
package com.igaworks.ssp.common.adapter;

import android.content.Context;

import com.igaworks.ssp.common.model.NetworkResponseModel;
import com.igaworks.ssp.part.mix.AdPopcornSSPVideoMixAd;
import com.igaworks.ssp.part.mix.listener.VideoMixAdMediationAdapterEventListener;

/** What the mediation layer calls on an adapter that serves video-mix campaigns. */
public interface VideoMixAdMediationAdapter {
    void setMediationAdapterEventListener(VideoMixAdMediationAdapterEventListener listener);

    void loadAd(Context context, AdPopcornSSPVideoMixAd videoMixAd, NetworkResponseModel response, boolean isInAppBiddingResult, int mediationIndex, int campaignType);

    void showAd(Context context, NetworkResponseModel response, boolean isInAppBiddingResult, int mediationIndex, int campaignType);

    void resumeAd();

    void pauseAd();

    void destroyAd();

    void removeVideoMixTimeoutHandler();
}
