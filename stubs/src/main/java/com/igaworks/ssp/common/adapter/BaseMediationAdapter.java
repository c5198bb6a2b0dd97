/* Stand-in for the mediation layer (the host program that loads adapters); not the real one. */
package com.igaworks.ssp.common.adapter;

import android.content.Context;

import com.igaworks.ssp.AdSize;
import com.igaworks.ssp.SdkInitListener;
import com.igaworks.ssp.common.model.AdPopcornSSPInitInfoModel;
import com.igaworks.ssp.common.model.NetworkResponseModel;
import com.igaworks.ssp.common.util.AnonymousListener;
import com.igaworks.ssp.part.banner.AdPopcornSSPBannerAd;
import com.igaworks.ssp.part.banner.listener.BannerMediationAdapterEventListener;
import com.igaworks.ssp.part.custom.AdPopcornSSPReactNativeAd;
import com.igaworks.ssp.part.custom.listener.ReactNativeAdMediationAdapterEventListener;
import com.igaworks.ssp.part.interstitial.AdPopcornSSPInterstitialAd;
import com.igaworks.ssp.part.interstitial.listener.InterstitialMediationAdapterEventListener;
import com.igaworks.ssp.part.modalad.AdPopcornSSPModalAd;
import com.igaworks.ssp.part.modalad.listener.ModalAdMediationAdapterEventListener;
import com.igaworks.ssp.part.nativead.AdPopcornSSPNativeAd;
import com.igaworks.ssp.part.nativead.AdPopcornSSPNativeAdView;
import com.igaworks.ssp.part.nativead.listener.NativeAdMediationAdapterEventListener;
import com.igaworks.ssp.part.splash.AdPopcornSSPSplashAd;
import com.igaworks.ssp.part.splash.listener.SplashAdMediationAdapterEventListener;
import com.igaworks.ssp.part.video.AdPopcornSSPInterstitialVideoAd;
import com.igaworks.ssp.part.video.AdPopcornSSPRewardVideoAd;
import com.igaworks.ssp.part.video.listener.InterstitialVideoAdMediationAdapterEventListener;
import com.igaworks.ssp.part.video.listener.RewardVideoAdMediationAdapterEventListener;

import java.util.HashMap;

/** What the mediation layer calls on every network adapter, one group of methods per ad format. */
public interface BaseMediationAdapter {
    void checkValidMediation();

    String getAPPlacementId();

    void setAPPlacementId(String placementId);

    String getSDKVersion();

    void initializeSDK(Context context, AdPopcornSSPInitInfoModel initInfo, SdkInitListener listener);

    String getBiddingToken(Context context);

    void getAsyncBiddingToken(Context context, AnonymousListener listener);

    void getAsyncBiddingToken(Context context, int adNetworkIndex, AnonymousListener listener);

    void setCustomExtras(HashMap<String, Object> customExtras);

    void setBannerMediationAdapterEventListener(BannerMediationAdapterEventListener listener);

    void startBannerAd(Context context, AdSize adSize, AdPopcornSSPBannerAd bannerAd, NetworkResponseModel response, boolean isInAppBiddingResult, int mediationIndex);

    void onResumeBanner();

    void onPauseBanner();

    void internalStopBannerAd();

    void destroyBannerAd();

    void setInterstitialMediationAdapterEventListener(InterstitialMediationAdapterEventListener listener);

    void loadInterstitial(Context context, AdPopcornSSPInterstitialAd interstitialAd, NetworkResponseModel response, boolean isInAppBiddingResult, int mediationIndex);

    void showInterstitial(Context context, NetworkResponseModel response, boolean isInAppBiddingResult, int mediationIndex);

    void resumeInterstitial();

    void destroyInterstitial();

    void setRewardVideoMediationAdapterEventListener(RewardVideoAdMediationAdapterEventListener listener);

    void loadRewardVideoAd(Context context, AdPopcornSSPRewardVideoAd rewardVideoAd, NetworkResponseModel response, boolean isInAppBidding, int mediationIndex);

    void showRewardVideoAd(Context context, NetworkResponseModel response, boolean isInAppBiddingResult, int mediationIndex);

    void resumeRewardVideoAd();

    void pauseRewardVideoAd();

    void destroyRewardVideoAd();

    void setInterstitialVideoMediationAdapterEventListener(InterstitialVideoAdMediationAdapterEventListener listener);

    void loadInterstitialVideoAd(Context context, AdPopcornSSPInterstitialVideoAd interstitialVideoAd, NetworkResponseModel response, boolean isInAppBidding, int mediationIndex);

    void showInterstitialVideoAd(Context context, NetworkResponseModel response, boolean isInAppBidding, int mediationIndex);

    void resumeInterstitialVideoAd();

    void pauseInterstitialVideoAd();

    void destroyInterstitialVideoAd();

    void setNativeMediationAdapterEventListener(NativeAdMediationAdapterEventListener listener);

    void loadNativeAd(Context context, NetworkResponseModel response, boolean isInAppBiddingResult, int mediationIndex, AdPopcornSSPNativeAd nativeAd);

    void loadNativeAd(Context context, NetworkResponseModel response, boolean isInAppBiddingResult, int mediationIndex, AdPopcornSSPNativeAdView nativeAdView);

    void destroyNativeAd();

    void setSplashMediationAdapterEventListener(SplashAdMediationAdapterEventListener listener);

    void loadSplashAd(Context context, NetworkResponseModel response, int mediationIndex, AdPopcornSSPSplashAd splashAd);

    void destroySplashAd();

    void setReactNativeMediationAdapterEventListener(ReactNativeAdMediationAdapterEventListener listener);

    void loadReactNativeAd(Context context, NetworkResponseModel response, boolean isInAppBidding, int mediationIndex, AdPopcornSSPReactNativeAd reactNativeAd);

    void destroyReactNativeAd();

    void setModalAdMediationAdapterEventListener(ModalAdMediationAdapterEventListener listener);

    void loadModalAd(Context context, NetworkResponseModel response, int mediationIndex, AdPopcornSSPModalAd modalAd);

    void showModalAd(Context context, NetworkResponseModel response, int mediationIndex, AdPopcornSSPModalAd modalAd);

    void destroyModalAd();
}
