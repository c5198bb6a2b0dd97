/*
 * Adapts the mediation framework's banner, interstitial, reward video, interstitial video, native
 * and video-mix requests to the InMobi SDK; splash, React Native and modal loads fail at once.
 * Each served load reads account and placement keys from the schedule entry at its mediation
 * index, initializes the SDK if needed, then creates and loads the matching InMobi object. SDK
 * callbacks become calls on that format's registered listener, tagged with the index stored at
 * load or show. Banner, both video formats and video mix also arm a delayed timeout runnable, and
 * running flags drop late callbacks for the video formats.
 */
package com.galrofen.mediation.inmobi;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.igaworks.ssp.AdSize;
import com.igaworks.ssp.SdkInitListener;
import com.igaworks.ssp.common.AdPopcornSSPConstant;
import com.igaworks.ssp.common.adapter.BaseMediationAdapter;
import com.igaworks.ssp.common.adapter.VideoMixAdMediationAdapter;
import com.igaworks.ssp.common.image.AdPopcornSSPDownloader;
import com.igaworks.ssp.common.model.AdPopcornSSPInitInfoModel;
import com.igaworks.ssp.common.model.NetworkResponseModel;
import com.igaworks.ssp.common.util.AnonymousListener;
import com.igaworks.ssp.common.util.log.APSSPLogger;
import com.igaworks.ssp.part.banner.AdPopcornSSPBannerAd;
import com.igaworks.ssp.part.banner.listener.BannerMediationAdapterEventListener;
import com.igaworks.ssp.part.custom.AdPopcornSSPReactNativeAd;
import com.igaworks.ssp.part.custom.listener.ReactNativeAdMediationAdapterEventListener;
import com.igaworks.ssp.part.interstitial.AdPopcornSSPInterstitialAd;
import com.igaworks.ssp.part.interstitial.listener.InterstitialMediationAdapterEventListener;
import com.igaworks.ssp.part.mix.AdPopcornSSPVideoMixAd;
import com.igaworks.ssp.part.mix.listener.VideoMixAdMediationAdapterEventListener;
import com.igaworks.ssp.part.modalad.AdPopcornSSPModalAd;
import com.igaworks.ssp.part.modalad.listener.ModalAdMediationAdapterEventListener;
import com.igaworks.ssp.part.nativead.AdPopcornSSPNativeAd;
import com.igaworks.ssp.part.nativead.AdPopcornSSPNativeAdView;
import com.igaworks.ssp.part.nativead.binder.MediationViewBinder;
import com.igaworks.ssp.part.nativead.listener.NativeAdMediationAdapterEventListener;
import com.igaworks.ssp.part.splash.AdPopcornSSPSplashAd;
import com.igaworks.ssp.part.splash.listener.SplashAdMediationAdapterEventListener;
import com.igaworks.ssp.part.video.AdPopcornSSPInterstitialVideoAd;
import com.igaworks.ssp.part.video.AdPopcornSSPRewardVideoAd;
import com.igaworks.ssp.part.video.listener.InterstitialVideoAdMediationAdapterEventListener;
import com.igaworks.ssp.part.video.listener.RewardVideoAdMediationAdapterEventListener;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.InMobiNative;
import com.inmobi.ads.listeners.BannerAdEventListener;
import com.inmobi.ads.listeners.InterstitialAdEventListener;
import com.inmobi.ads.listeners.NativeAdEventListener;
import com.inmobi.media.ads.nativeAd.InMobiNativeViewData;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.SdkInitializationListener;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * One instance serves every format through both adapter interfaces, so the fields below hold one
 * in-flight object, one listener and one current index per format. A new load of the same format
 * replaces that format's state, while loads of different formats only share context,
 * inMobiAccountId and the timeout handler.
 */
public class InMobiAdapter implements BaseMediationAdapter, VideoMixAdMediationAdapter {

    /**
     * Last context handed to any load method; loadBannerAd, the icon downloads and inflateAdView
     * read it later, so it must be set before those run.
     */
    private Context context;

    /**
     * Overwritten by every served load from the schedule key InMobiAccountId and passed to
     * InMobiSdk.init when the SDK is not yet initialized.
     */
    private String inMobiAccountId;
    /**
     * Placement ids are kept as strings from the schedule and turned into a long only when the
     * InMobi object is built, so a non-numeric value fails at that point rather than here.
     */
    private String inMobiBannerPlacementId;
    private String inMobiInterstitialPlacementId;
    private String inMobiRVPlacementId;
    private String inMobiIVPlacementId;
    private String inMobiNativePlacementId;

    /**
     * Framework listeners, one per format, set through the setters below; every call site
     * null-checks them, so an unset listener silently drops that event.
     */
    private BannerMediationAdapterEventListener mBannerMediationAdapterEventListener;
    private InterstitialMediationAdapterEventListener mInterstitialMediationAdapterEventListener;
    private RewardVideoAdMediationAdapterEventListener mRVMediationAdapterListener;
    private InterstitialVideoAdMediationAdapterEventListener mIVMediationAdapterListener;

    private NativeAdMediationAdapterEventListener mNativeAdMediationAdapterEventListener;
    private SplashAdMediationAdapterEventListener mSplashAdMediationAdapterEventListener;
    private ReactNativeAdMediationAdapterEventListener mReactNativeAdMediationAdapterEventListener;
    private ModalAdMediationAdapterEventListener mModalAdMediationAdapterEventListener;

    private VideoMixAdMediationAdapterEventListener videoMixAdMediationAdapterEventListener;

    /**
     * Index of the schedule entry currently being served per format; callbacks report this value,
     * and load and show both overwrite it.
     */
    private int currentBannerMediationIndex = 0;
    private int currentInterstitialMediationIndex = 0;
    private int currentRVMediationIndex = 0;
    private int currentIVMediationIndex = 0;
    private int currentNativeMediationIndex = 0;
    /**
     * Timeout gates: each load sets its flag to true and the matching stop method sets it to
     * false, so a timeout runnable that still runs after a result reports nothing.
     */
    private boolean mIsBannerTimeoutHandlerOn = true;
    private boolean mIsRVTimeoutHandlerOn = true;
    private boolean mIsIVTimeoutHandlerOn = true;

    /**
     * Shared by the reward video, interstitial video and video-mix timeouts; each removal passes
     * its own runnable, so cancelling one format leaves the others posted.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Created lazily on the first load that has a timeout and then reused, so removeCallbacks with
     * the same instance cancels any pending post for that format.
     */
    private Runnable rvRunnable;
    private Runnable ivRunnable;

    /**
     * True from load until close or destroy; load, display and timeout results for these formats
     * are forwarded only while the flag holds.
     */
    private boolean isCurrentRunningRVAdapter = false;
    private boolean isCurrentRunningIVAdapter = false;

    /**
     * Created on the first banner load and reused by later ones, with only its listener replaced
     * each time.
     */
    private InMobiBanner mBannerView;
    /**
     * One InMobiInterstitial per full-screen format, replaced by each load of that format; all
     * four are built with different listeners but the same class.
     */
    private InMobiInterstitial interstitialAd;
    private InMobiInterstitial rewardVideoAd;
    private InMobiInterstitial interstitialVideoAd;
    private InMobiInterstitial videoMixAd;

    /**
     * Shared by both loadNativeAd variants; each new load destroys the previous instance before
     * replacing it.
     */
    private InMobiNative inMobiNative;
    /**
     * Set only by the binder-based loadNativeAd and read by inMobiNativeEventListener when a load
     * succeeds, so it must point at the right container before load() is called.
     */
    private AdPopcornSSPNativeAd galroFenSSPNativeAd;

    private SdkInitializationListener validCheckListener;

    /**
     * Tag passed to every placement-scoped log line; the framework sets it through
     * setAPPlacementId.
     */
    private String apPlacementId;

    /**
     * Separate main-looper handler for the banner timeout, so stopBannerTimer touches only
     * bannerRunnable on it.
     */
    private Handler bannerHandler = new Handler(Looper.getMainLooper());
    private Runnable bannerRunnable;

    /**
     * Video-mix counterparts of the reward-video state: current index, timeout gate, lazy
     * runnable, running flag and placement id.
     */
    private int currentVideoMixMediationIndex = 0;

    private boolean mIsVideoMixTimeoutHandlerOn = true;
    private Runnable videoMixRunnable;
    private boolean isCurrentRunningVideoMixAdapter = false;
    private String inMobiVideoMixPlacementId;

    @Override
    public void checkValidMediation() {
        validCheckListener = new SdkInitializationListener() {
            @Override
            public void onInitializationComplete(@Nullable Error error) {
            }
        };
    }

    /**
     * Used in the timeout log lines of every format to name this network.
     */
    public String getNetworkName() {
        return AdPopcornSSPConstant.AD_NETWORK.INMOBI.getValue();
    }

    @Override
    public String getAPPlacementId() {
        return apPlacementId;
    }

    @Override
    public void setAPPlacementId(String s) {
        // Called by the framework; until it is set, log lines carry a null placement tag.
        apPlacementId = s;
    }

    @Override
    public void setBannerMediationAdapterEventListener(BannerMediationAdapterEventListener listener) {
        this.mBannerMediationAdapterEventListener = listener;
    }

    @Override
    public String getSDKVersion() {
        // Catching Throwable also covers NoClassDefFoundError and NoSuchMethodError when the SDK
        // is absent or incompatible, in which case "N/A" is returned instead of crashing the
        // caller.
        try {
            return InMobiSdk.getVersion();
        } catch (Throwable throwable) {
            APSSPLogger.d(apPlacementId, Thread.currentThread(), "InMobiAdapter SDK not available or incompatible: " + throwable.getClass().getSimpleName());
            return "N/A";
        }
    }

    @Override
    public void startBannerAd(final Context context, final AdSize adSize, final AdPopcornSSPBannerAd galroFenSSPBannerAd, NetworkResponseModel networkResponseModel, boolean isInAppBiddingResult, final int mediationIndex) {
        try {
            this.context = context;
            // Reset to true because a previous stopBannerTimer left it false, which would
            // otherwise mute this load's timeout.
            mIsBannerTimeoutHandlerOn = true;
            currentBannerMediationIndex = mediationIndex;
            // A timeout of 0 or less arms no timer. With 5000, bannerRunnable fires 5000 ms later
            // and reports "time out" unless stopBannerTimer runs first.
            if (galroFenSSPBannerAd.getNetworkScheduleTimeout() > 0) {
                if (bannerHandler == null) {
                    // A Handler built with no looper binds to the calling thread's looper.
                    bannerHandler = new Handler();
                }

                // Built once and reused so that the single removeCallbacks in stopBannerTimer
                // matches whatever post is pending.
                if (bannerRunnable == null) {
                    bannerRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // The flag is a second guard: if the runnable runs after a result,
                            // stopBannerTimer has already set it false and no failure is sent.
                            if (mIsBannerTimeoutHandlerOn) {
                                APSSPLogger.e(apPlacementId, Thread.currentThread(), String.format("Time out in : %s", getNetworkName()));
                                if (mBannerMediationAdapterEventListener != null)
                                    mBannerMediationAdapterEventListener.onFail(currentBannerMediationIndex, "time out");
                            }
                        }
                    };
                }

                // postDelayed takes milliseconds, so the timeout value is used as a millisecond
                // count.
                bannerHandler.postDelayed(bannerRunnable, galroFenSSPBannerAd.getNetworkScheduleTimeout());
            }

            APSSPLogger.d(apPlacementId, Thread.currentThread(), "InMobiAdapter.startBannerAd()");
            // An index outside the schedule list or a missing entry throws here, and the catch
            // below turns that into onFail.
            inMobiAccountId = networkResponseModel.getMediation().getMediationScheduleModelArrayList().get(mediationIndex).getIntegrationKey("InMobiAccountId");
            inMobiBannerPlacementId = networkResponseModel.getMediation().getMediationScheduleModelArrayList().get(mediationIndex).getIntegrationKey("InMobiPlacementId");

            if (InMobiSdk.isSDKInitialized()) {
                APSSPLogger.d(apPlacementId, Thread.currentThread(), "InMobiAdapter Banner already initialized && load ad");
                // Already-initialized path loads synchronously on the caller's thread.
                loadBannerAd(adSize, galroFenSSPBannerAd);
            } else {
                APSSPLogger.d(apPlacementId, Thread.currentThread(), "InMobiAdapter Banner initialize");
                InMobiSdk.init(context, inMobiAccountId, null, new SdkInitializationListener() {
                    @Override
                    public void onInitializationComplete(@Nullable Error error) {
                        // On init error the timer is stopped before onFail so the timeout cannot
                        // report a second failure later.
                        if (null != error) {
                            APSSPLogger.d(apPlacementId, Thread.currentThread(), "InMobiAdapter Banner Init failed -" + error.getMessage());
                            stopBannerTimer();
                            if (mBannerMediationAdapterEventListener != null)
                                mBannerMediationAdapterEventListener.onFail(currentBannerMediationIndex, error.getMessage());
                        } else {
                            APSSPLogger.d(apPlacementId, Thread.currentThread(), "InMobiAdapter Banner Init Successful");
                            // The banner is built inside loadBannerAd, which has its own catch, so
                            // errors here still reach onFail.
                            loadBannerAd(adSize, galroFenSSPBannerAd);
                        }
                    }
                });
            }
        } catch (Throwable th) {
            // Catches setup errors such as a bad index or missing schedule data, stopping the
            // timer before reporting.
            stopBannerTimer();
            if (mBannerMediationAdapterEventListener != null)
                mBannerMediationAdapterEventListener.onFail(currentBannerMediationIndex, th.getMessage());
            APSSPLogger.exception(Thread.currentThread(), th);
        }
    }

    /**
     * Builds the banner on first use with a fixed size, attaches a fresh listener and starts the
     * load. Success puts the banner into the framework container and reports onSuccess; failure
     * reports onFail, each after stopping the timer.
     */
    private void loadBannerAd(AdSize adSize, final AdPopcornSSPBannerAd galroFenSSPBannerAd) {
        try {
            // Size and placement are applied only when the banner is first created, so later calls
            // keep the first adSize and placement id even if they differ.
            if (mBannerView == null) {
                // Long.parseLong throws NumberFormatException for a null or non-numeric id; the
                // outer catch reports it as onFail.
                mBannerView = new InMobiBanner(context, Long.parseLong(inMobiBannerPlacementId));
                // BANNER_320x50 maps to 320x50 and BANNER_320x100 to 320x100; any other AdSize,
                // including null, falls through to 300x250.
                if (adSize == AdSize.BANNER_320x50) {
                    mBannerView.setBannerSize(320, 50);
                } else if (adSize == AdSize.BANNER_320x100) {
                    mBannerView.setBannerSize(320, 100);
                } else {
                    mBannerView.setBannerSize(300, 250);
                }
            } else {
                APSSPLogger.d(apPlacementId, Thread.currentThread(), "already exist InMobiBanner");
            }

            // A new listener is set on each load, so callbacks from the reused banner always go
            // through this one.
            mBannerView.setListener(new BannerAdEventListener() {

                @Override
                public void onAdLoadSucceeded(@NonNull InMobiBanner inMobiBanner, @NonNull AdMetaInfo adMetaInfo) {
                    super.onAdFetchSuccessful(inMobiBanner, adMetaInfo);
                    APSSPLogger.d(apPlacementId, Thread.currentThread(), "InMobiAdapter onAdLoadSucceeded");
                    try {
                        // The container is emptied first because the reused banner may already be
                        // its child, and adding a view that still has a parent throws.
                        galroFenSSPBannerAd.removeAllViewsInLayout();
                        galroFenSSPBannerAd.removeAllViews();

                        galroFenSSPBannerAd.addView(mBannerView);
                        // Timer stopped before onSuccess so a pending timeout cannot follow a
                        // success with a failure.
                        stopBannerTimer();
                        if (mBannerMediationAdapterEventListener != null)
                            mBannerMediationAdapterEventListener.onSuccess(currentBannerMediationIndex);

                        // With auto background on, the container is hidden, then after 350 ms the
                        // banner's top-left pixel becomes the container background, and the
                        // finally block makes the container visible again whether or not sampling
                        // worked.
                        if (galroFenSSPBannerAd != null && galroFenSSPBannerAd.getAutoBgColor()) {
                            //set invisible
                            galroFenSSPBannerAd.setVisibility(View.INVISIBLE);

                            //get bg color from banner Ad
                            final Handler handler = new Handler(Looper.getMainLooper());
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // getDrawingCache can return null, for example before the
                                        // banner has been laid out; the background then stays
                                        // unchanged.
                                        mBannerView.buildDrawingCache();
                                        Bitmap bmap = mBannerView.getDrawingCache();
                                        if (bmap != null) {
                                            // Pixel (1, 1) sits one pixel in from the top-left
                                            // corner; its ARGB int goes straight to
                                            // setBackgroundColor, so an opaque red pixel
                                            // 0xFFFF0000 yields a red container.
                                            int pixel = bmap.getPixel(1, 1);
                                            galroFenSSPBannerAd.setBackgroundColor(pixel);
                                        }
                                    } catch (Throwable e) {
                                        APSSPLogger.exception(Thread.currentThread(), e);
                                    } finally {
                                        //set visible
                                        galroFenSSPBannerAd.setVisibility(View.VISIBLE);
                                    }
                                }
                            }, 350);
                        }
                    } catch (Throwable e) {
                        // An error while placing the banner is reported as onFail even though the
                        // SDK load itself succeeded.
                        APSSPLogger.exception(Thread.currentThread(), e);
                        stopBannerTimer();
                        if (mBannerMediationAdapterEventListener != null)
                            mBannerMediationAdapterEventListener.onFail(currentBannerMediationIndex, e.getMessage());
                    }
                }

                @Override
                public void onAdLoadFailed(@NonNull InMobiBanner inMobiBanner, @NonNull InMobiAdRequestStatus inMobiAdRequestStatus) {
                    super.onAdFetchFailed(inMobiBanner, inMobiAdRequestStatus);

                    try {
                        APSSPLogger.d(apPlacementId, Thread.currentThread(), "InMobiAdapter onAdLoadFailed : " + inMobiAdRequestStatus.getMessage());
                        // Timer stopped before onFail so the framework gets one failure, not a
                        // second "time out".
                        stopBannerTimer();
                        if (mBannerMediationAdapterEventListener != null)
                            mBannerMediationAdapterEventListener.onFail(currentBannerMediationIndex, inMobiAdRequestStatus.getMessage());
                    } catch (Throwable e) {
                        APSSPLogger.exception(Thread.currentThread(), e);
                    }
                }

                @Override
                public void onAdImpression(@NonNull InMobiBanner inMobiBanner) {
                    super.onAdImpression(inMobiBanner);
                    APSSPLogger.d(apPlacementId, Thread.currentThread(), "InMobiAdapter onAdImpression");
                }

                @Override
                public void onAdClicked(@NonNull InMobiBanner inMobiBanner, Map<Object, Object> map) {
                    // Only clicks are forwarded to the framework; impression, display, dismiss and
                    // leave-app events are just logged.
                    APSSPLogger.d(apPlacementId, Thread.currentThread(), "InMobiAdapter onAdClicked");
                    super.onAdClicked(inMobiBanner, map);
                    if (mBannerMediationAdapterEventListener != null)
                        mBannerMediationAdapterEventListener.onClick();
                }

                @Override
                public void onAdDisplayed(@NonNull InMobiBanner inMobiBanner) {
                    super.onAdDisplayed(inMobiBanner);
                    APSSPLogger.d(apPlacementId, Thread.currentThread(), "InMobiAdapter onAdDisplayed");
                }

                @Override
                public void onAdDismissed(@NonNull InMobiBanner inMobiBanner) {
                    super.onAdDismissed(inMobiBanner);
                    APSSPLogger.d(apPlacementId, Thread.currentThread(), "InMobiAdapter onAdDismissed");
                }

                @Override
                public void onUserLeftApplication(@NonNull InMobiBanner inMobiBanner) {
                    super.onUserLeftApplication(inMobiBanner);
                    APSSPLogger.d(apPlacementId, Thread.currentThread(), "InMobiAdapter onUserLeftApplication");
                }

                @Override
                public void onRewardsUnlocked(@NonNull InMobiBanner inMobiBanner, Map<Object, Object> map) {
                    super.onRewardsUnlocked(inMobiBanner, map);
                }
            });
            // Load is started only after the listener is attached, so no result can arrive before
            // it is in place.
            mBannerView.load();

        } catch (Throwable th) {
            // Covers construction, size and load errors, reporting them the same way as the init
            // path.
            stopBannerTimer();
            if (mBannerMediationAdapterEventListener != null)
                mBannerMediationAdapterEventListener.onFail(currentBannerMediationIndex, th.getMessage());
            APSSPLogger.exception(Thread.currentThread(), th);
        }
    }

    /**
     * Banner pause and resume do nothing for this network.
     */
    @Override
    public void onResumeBanner() {

    }

    @Override
    public void onPauseBanner() {

    }

    @Override
    public void internalStopBannerAd() {
        // Only cancels the timeout; the banner view and its load are left alone.
        stopBannerTimer();
    }

    @Override
    public void destroyBannerAd() {
        // The timer is stopped before destroy so no timeout can report against a destroyed banner.
        stopBannerTimer();
        if (mBannerView != null)
            mBannerView.destroy();
    }


    /**
     * Sets the gate false first, so even a runnable that escapes removal reports nothing, then
     * removes any pending post; throwables are swallowed.
     */
    public void stopBannerTimer() {
        try {
            mIsBannerTimeoutHandlerOn = false;
            if (bannerHandler != null) {
                bannerHandler.removeCallbacks(bannerRunnable);
            }
        } catch (Throwable t) {
        }
    }



    // Interstitial
    @Override
    public void setInterstitialMediationAdapterEventListener(InterstitialMediationAdapterEventListener listener) {
        mInterstitialMediationAdapterEventListener = listener;
    }

    @Override
    public void loadInterstitial(final Context context, final AdPopcornSSPInterstitialAd interstitialAd, NetworkResponseModel networkResponseModel, boolean isInAppBiddingResult, int mediationIndex) {
        // Stored before the try so the init callback and SDK listener report the index of this
        // load.
        currentInterstitialMediationIndex = mediationIndex;
        try {
            this.context = context;
            APSSPLogger.i(apPlacementId, Thread.currentThread(), "InMobiAdapter loadInterstitial");
            inMobiAccountId = networkResponseModel.getMediation().getMediationScheduleModelArrayList().get(mediationIndex).getIntegrationKey("InMobiAccountId");
            inMobiInterstitialPlacementId = networkResponseModel.getMediation().getMediationScheduleModelArrayList().get(mediationIndex).getIntegrationKey("InMobiPlacementId");

            if (InMobiSdk.isSDKInitialized()) {
                APSSPLogger.d(apPlacementId, Thread.currentThread(), "InMobiAdapter InterstitialAd already initialized && load ad");
                // A new InMobiInterstitial is built on every load with the shared listener,
                // replacing any earlier one.
                this.interstitialAd = new InMobiInterstitial(context, Long.parseLong(inMobiInterstitialPlacementId), inMobiInterstitialAdsListener);
                this.interstitialAd.load();
            } else {
                APSSPLogger.d(apPlacementId, Thread.currentThread(), "InMobiAdapter InterstitialAd initialize");
                InMobiSdk.init(context, inMobiAccountId, null, new SdkInitializationListener() {
                    @Override
                    public void onInitializationComplete(@Nullable Error error) {
                        if (null != error) {
                            APSSPLogger.d(apPlacementId, Thread.currentThread(), "InMobiAdapter InterstitialAd Init failed -" + error.getMessage());
                            // Init errors are reported as load failures with the message prefixed
                            // by "Init failed : ".
                            if (mInterstitialMediationAdapterEventListener != null)
                                mInterstitialMediationAdapterEventListener.onLoadFail(currentInterstitialMediationIndex, "Init failed : " + error.getMessage());
                        } else {
                            APSSPLogger.d(apPlacementId, Thread.currentThread(), "InMobiAdapter InterstitialAd Init Successful");
                            InMobiAdapter.this.interstitialAd = new InMobiInterstitial(context, Long.parseLong(inMobiInterstitialPlacementId), inMobiInterstitialAdsListener);
                            InMobiAdapter.this.interstitialAd.load();
                        }
                    }
                });
            }
        } catch (Throwable th) {
            // The catch reports the index passed in, which equals the stored one since it was
            // assigned before the try.
            if (mInterstitialMediationAdapterEventListener != null)
                mInterstitialMediationAdapterEventListener.onLoadFail(mediationIndex, th.getMessage());
            APSSPLogger.exception(Thread.currentThread(), th);
        }
    }

    /**
     * Shared by every interstitial load; results are tagged with
     * currentInterstitialMediationIndex, so the index of the most recent load or show is reported.
     */
    InterstitialAdEventListener inMobiInterstitialAdsListener = new InterstitialAdEventListener() {
        @Override
        public void onAdLoadSucceeded(@NonNull InMobiInterstitial inMobiInterstitial, @NonNull AdMetaInfo adMetaInfo) {
            super.onAdLoadSucceeded(inMobiInterstitial, adMetaInfo);
            APSSPLogger.d(apPlacementId, Thread.currentThread(), "InMobiAdapter interstital onAdLoadSucceeded");
            // Load success is forwarded without any timer work, since this format arms none.
            if (mInterstitialMediationAdapterEventListener != null)
                mInterstitialMediationAdapterEventListener.onLoadSuccess(currentInterstitialMediationIndex);
        }

        @Override
        public void onAdLoadFailed(@NonNull InMobiInterstitial inMobiInterstitial, @NonNull InMobiAdRequestStatus inMobiAdRequestStatus) {
            super.onAdLoadFailed(inMobiInterstitial, inMobiAdRequestStatus);
            APSSPLogger.d(apPlacementId, Thread.currentThread(), "InMobiAdapter interstitial onAdLoadFailed : " + inMobiAdRequestStatus.getMessage());
            if (mInterstitialMediationAdapterEventListener != null)
                mInterstitialMediationAdapterEventListener.onLoadFail(currentInterstitialMediationIndex, inMobiAdRequestStatus.getMessage());

        }

        @Override
        public void onAdClicked(@NonNull InMobiInterstitial inMobiInterstitial, Map<Object, Object> map) {
            super.onAdClicked(inMobiInterstitial, map);
            APSSPLogger.d(apPlacementId, Thread.currentThread(), "InMobiAdapter interstitial onAdClicked");
            if (mInterstitialMediationAdapterEventListener != null)
                mInterstitialMediationAdapterEventListener.onClick();
        }

        @Override
        public void onAdImpression(@NonNull InMobiInterstitial inMobiInterstitial) {
            super.onAdImpression(inMobiInterstitial);
            APSSPLogger.d(apPlacementId, Thread.currentThread(), "InMobiAdapter interstitial onAdImpression");
        }

        @Override
        public void onAdDisplayed(@NonNull InMobiInterstitial inMobiInterstitial, @NonNull AdMetaInfo adMetaInfo) {
            super.onAdDisplayed(inMobiInterstitial, adMetaInfo);
            APSSPLogger.d(apPlacementId, Thread.currentThread(), "InMobiAdapter interstitial onAdDisplayed");
            // The display callback is what the framework receives as show success; calling show()
            // itself reports nothing.
            if (mInterstitialMediationAdapterEventListener != null)
                mInterstitialMediationAdapterEventListener.onShowSuccess(currentInterstitialMediationIndex);
        }

        @Override
        public void onAdDisplayFailed(@NonNull InMobiInterstitial inMobiInterstitial) {
            super.onAdDisplayFailed(inMobiInterstitial);
            APSSPLogger.d(apPlacementId, Thread.currentThread(), "InMobiAdapter interstitial onAdDisplayed");
            if (mInterstitialMediationAdapterEventListener != null)
                mInterstitialMediationAdapterEventListener.onShowFail(currentInterstitialMediationIndex);
        }

        @Override
        public void onAdDismissed(@NonNull InMobiInterstitial inMobiInterstitial) {
            super.onAdDismissed(inMobiInterstitial);
            APSSPLogger.d(apPlacementId, Thread.currentThread(), "InMobiAdapter interstitial onAdDismissed");
            // Close is reported with a constant 0 rather than the mediation index.
            if (mInterstitialMediationAdapterEventListener != null)
                mInterstitialMediationAdapterEventListener.onCloseAd(0);
        }
    };

    @Override
    public void showInterstitial(Context context, NetworkResponseModel networkResponseModel, boolean isInAppBiddingResult, int currentMediationIndex) {
        try {
            APSSPLogger.d(apPlacementId, Thread.currentThread(), "InMobiAdapter.showInterstitial()");
            currentInterstitialMediationIndex = currentMediationIndex;
            if (interstitialAd.isReady()) {
                interstitialAd.show();
            } else {
                if (mInterstitialMediationAdapterEventListener != null) {
                    mInterstitialMediationAdapterEventListener.onShowFail(currentInterstitialMediationIndex);
                }
            }
        } catch (Throwable th) {
            if (mInterstitialMediationAdapterEventListener != null) {
                mInterstitialMediationAdapterEventListener.onShowFail(currentMediationIndex);
            }
        }
    }

    @Override
    public void resumeInterstitial() {

    }

    @Override
    public void destroyInterstitial() {
        // Only drops the reference; no SDK call is made, and a later show lands in the catch of
        // showInterstitial.
        this.interstitialAd = null;
    }

    @Override
    public void setCustomExtras(HashMap<String, Object> customExtras) {

    }



    // Reward Video
    @Override
    public void loadRewardVideoAd(final Context context, final AdPopcornSSPRewardVideoAd rewardVideoAd, NetworkResponseModel networkResponseModel, boolean isInAppBidding, final int mediationIndex) {
        try {
            // Set first so every result path below passes its isCurrentRunningRVAdapter check;
            // destroyRewardVideoAd or a close clears it.
            isCurrentRunningRVAdapter = true;
            mIsRVTimeoutHandlerOn = true;
            currentRVMediationIndex = mediationIndex;
            this.context = context;
            // Timeout applies only when positive; with 3000 the failure "time out" is reported
            // 3000 ms later unless a load result removes it first.
            if (rewardVideoAd.getNetworkScheduleTimeout() > 0) {
                if (handler == null) {
                    handler = new Handler();
                }

                if (rvRunnable == null) {
                    rvRunnable = new Runnable() {
                        @Override
                        public void run() {
                            if (mIsRVTimeoutHandlerOn) {
                                APSSPLogger.e(apPlacementId, Thread.currentThread(), String.format("Time out in : %s", getNetworkName()));
                                // Removing the handler inside the runnable turns the gate off, so
                                // this timeout reports once.
                                removeTimeoutHandler(true);
                                if(isCurrentRunningRVAdapter) {
                                    if (mRVMediationAdapterListener != null) {
                                        mRVMediationAdapterListener.onLoadFail(currentRVMediationIndex, "time out");
                                    }
                                }
                            }
                        }
                    };
                }

                // Posted on the shared handler; removeTimeoutHandler(true) cancels it by runnable
                // identity.
                handler.postDelayed(rvRunnable, rewardVideoAd.getNetworkScheduleTimeout());
            }

            APSSPLogger.d(apPlacementId, Thread.currentThread(), "InMobiAdapter.loadRewardVideoAd()");
            inMobiAccountId = networkResponseModel.getMediation().getMediationScheduleModelArrayList().get(mediationIndex).getIntegrationKey("InMobiAccountId");
            inMobiRVPlacementId = networkResponseModel.getMediation().getMediationScheduleModelArrayList().get(mediationIndex).getIntegrationKey("InMobiPlacementId");

            if (InMobiSdk.isSDKInitialized()) {
                APSSPLogger.d(apPlacementId, Thread.currentThread(), "InMobiAdapter RewardVideoAd already initialized && load ad");
                // A fresh InMobiInterstitial per load with the reward listener, replacing any
                // earlier one.
                this.rewardVideoAd = new InMobiInterstitial(context, Long.parseLong(inMobiRVPlacementId), inMobiRewardVideoAdsListener);
                this.rewardVideoAd.load();
            } else {
                APSSPLogger.d(apPlacementId, Thread.currentThread(), "InMobiAdapter RewardVideoAd initialize");
                InMobiSdk.init(context, inMobiAccountId, null, new SdkInitializationListener() {
                    @Override
                    public void onInitializationComplete(@Nullable Error error) {
                        if (null != error) {
                            APSSPLogger.d(apPlacementId, Thread.currentThread(), "InMobiAdapter RewardVideoAd Init failed -" + error.getMessage());
                            // Timeout cleared before reporting so the framework sees one failure.
                            removeTimeoutHandler(true);
                            if(isCurrentRunningRVAdapter) {
                                if (mRVMediationAdapterListener != null) {
                                    mRVMediationAdapterListener.onLoadFail(currentRVMediationIndex, error.getMessage());
                                }
                            }
                        } else {
                            APSSPLogger.d(apPlacementId, Thread.currentThread(), "InMobiAdapter RewardVideoAd Init Successful");
                            InMobiAdapter.this.rewardVideoAd = new InMobiInterstitial(context, Long.parseLong(inMobiRVPlacementId), inMobiRewardVideoAdsListener);
                            InMobiAdapter.this.rewardVideoAd.load();
                        }
                    }
                });
            }
        } catch (Throwable th) {
            // Catch for setup errors; the same gate applies, so nothing is reported after a
            // destroy.
            removeTimeoutHandler(true);
            APSSPLogger.exception(Thread.currentThread(), th);
            if(isCurrentRunningRVAdapter) {
                if (mRVMediationAdapterListener != null) {
                    mRVMediationAdapterListener.onLoadFail(currentRVMediationIndex, th.getMessage());
                }
            }
        }
    }

    /**
     * Shared by every reward video load. Load and display results are gated on
     * isCurrentRunningRVAdapter and clear the timeout on load outcome, while close, reward and
     * click are forwarded regardless.
     */
    InterstitialAdEventListener inMobiRewardVideoAdsListener = new InterstitialAdEventListener() {

        @Override
        public void onAdDisplayed(@NonNull InMobiInterstitial inMobiInterstitial, @NonNull AdMetaInfo adMetaInfo) {
            super.onAdDisplayed(inMobiInterstitial, adMetaInfo);
            APSSPLogger.d(apPlacementId, Thread.currentThread(), "InMobiAdapter rewardVideoAd onAdDisplayed");
            if(isCurrentRunningRVAdapter) {
                if (mRVMediationAdapterListener != null)
                    mRVMediationAdapterListener.onShowSuccess(currentRVMediationIndex);
            }
        }

        @Override
        public void onAdDisplayFailed(@NonNull InMobiInterstitial inMobiInterstitial) {
            super.onAdDisplayFailed(inMobiInterstitial);
            APSSPLogger.d(apPlacementId, Thread.currentThread(), "InMobiAdapter rewardVideoAd onAdDisplayFailed");
            if(isCurrentRunningRVAdapter) {
                if (mRVMediationAdapterListener != null)
                    mRVMediationAdapterListener.onShowFail(currentRVMediationIndex);
            }
        }

        @Override
        public void onAdDismissed(@NonNull InMobiInterstitial inMobiInterstitial) {
            super.onAdDismissed(inMobiInterstitial);
            APSSPLogger.d(apPlacementId, Thread.currentThread(), "InMobiAdapter rewardVideoAd onAdDismissed");
            if (mRVMediationAdapterListener != null)
                mRVMediationAdapterListener.onCloseAd();
            // The flag is cleared after onCloseAd, so the close itself is still delivered and
            // later gated callbacks from this ad are dropped.
            isCurrentRunningRVAdapter = false;
        }

        @Override
        public void onRewardsUnlocked(@NonNull InMobiInterstitial inMobiInterstitial, Map<Object, Object> map) {
            super.onRewardsUnlocked(inMobiInterstitial, map);
            APSSPLogger.d(apPlacementId, Thread.currentThread(), "InMobiAdapter rewardVideoAd onRewardsUnlocked");
            // A reward unlock reports completion with the network's code and true; it is not gated
            // on the running flag.
            if (mRVMediationAdapterListener != null)
                mRVMediationAdapterListener.onComplete(AdPopcornSSPConstant.AD_NETWORK.INMOBI.getCode(), true);
        }

        @Override
        public void onAdClicked(@NonNull InMobiInterstitial inMobiInterstitial, Map<Object, Object> map) {
            super.onAdClicked(inMobiInterstitial, map);
            APSSPLogger.d(apPlacementId, Thread.currentThread(), "InMobiAdapter rewardVideoAd onAdClicked");
            if (mRVMediationAdapterListener != null)
                mRVMediationAdapterListener.onClickAd();
        }

        @Override
        public void onAdLoadFailed(@NonNull InMobiInterstitial inMobiInterstitial, @NonNull InMobiAdRequestStatus inMobiAdRequestStatus) {
            super.onAdLoadFailed(inMobiInterstitial, inMobiAdRequestStatus);
            APSSPLogger.d(apPlacementId, Thread.currentThread(), "InMobiAdapter rewardVideoAd onAdLoadFailed : " + inMobiAdRequestStatus.getMessage());
            // Timeout removed before the gated failure report so no "time out" follows.
            removeTimeoutHandler(true);
            if(isCurrentRunningRVAdapter) {
                if (mRVMediationAdapterListener != null)
                    mRVMediationAdapterListener.onLoadFail(currentRVMediationIndex, inMobiAdRequestStatus.getMessage());
            }
        }

        @Override
        public void onAdLoadSucceeded(@NonNull InMobiInterstitial inMobiInterstitial, @NonNull AdMetaInfo adMetaInfo) {
            super.onAdLoadSucceeded(inMobiInterstitial, adMetaInfo);
            APSSPLogger.d(apPlacementId, Thread.currentThread(), "InMobiAdapter rewardVideoAd onAdLoadSucceeded");
            // Timeout removed before the gated success report, so a later timeout cannot undo the
            // success.
            removeTimeoutHandler(true);
            if(isCurrentRunningRVAdapter) {
                if (mRVMediationAdapterListener != null)
                    mRVMediationAdapterListener.onLoadSuccess(currentRVMediationIndex);
            }
        }

        @Override
        public void onAdImpression(@NonNull InMobiInterstitial inMobiInterstitial) {
            super.onAdImpression(inMobiInterstitial);
        }
    };

    @Override
    public void showRewardVideoAd(Context context, NetworkResponseModel networkResponseModel, boolean isInAppBiddingResult, int currentMediationIndex) {
        try {
            APSSPLogger.d(apPlacementId, Thread.currentThread(), "InMobiAdapter.showRewardVideoAd()");
            currentRVMediationIndex = currentMediationIndex;
            // The null check covers a show before any load or after destroyRewardVideoAd, which
            // clears the reference.
            if (rewardVideoAd != null && rewardVideoAd.isReady()) {
                rewardVideoAd.show();
            } else {
                if(isCurrentRunningRVAdapter) {
                    if (mRVMediationAdapterListener != null) {
                        mRVMediationAdapterListener.onShowFail(currentRVMediationIndex);
                    }
                }
            }
        } catch (Throwable th) {
            if(isCurrentRunningRVAdapter) {
                if (mRVMediationAdapterListener != null) {
                    mRVMediationAdapterListener.onShowFail(currentMediationIndex);
                }
            }
        }
    }

    @Override
    public void setRewardVideoMediationAdapterEventListener(RewardVideoAdMediationAdapterEventListener listener) {
        mRVMediationAdapterListener = listener;
    }

    @Override
    public void resumeRewardVideoAd() {

    }

    @Override
    public void pauseRewardVideoAd() {

    }

    @Override
    public void destroyRewardVideoAd() {
        try {
            isCurrentRunningRVAdapter = false;
            removeTimeoutHandler(true);
            this.rewardVideoAd = null;
        } catch (Throwable th) {

        }
    }

    /**
     * True selects the reward video gate and runnable, false the interstitial video ones; both
     * live on the shared handler. Throwables are swallowed so callers in catch blocks cannot fail
     * again here.
     */
    private void removeTimeoutHandler(boolean isRV) {
        try {
            if (isRV) {
                mIsRVTimeoutHandlerOn = false;
                if (handler != null) {
                    handler.removeCallbacks(rvRunnable);
                }
            } else {
                mIsIVTimeoutHandlerOn = false;
                if (handler != null) {
                    handler.removeCallbacks(ivRunnable);
                }
            }
        } catch (Throwable t) {

        }
    }



    // Native
    @Override
    public void setNativeMediationAdapterEventListener(NativeAdMediationAdapterEventListener listener) {
        mNativeAdMediationAdapterEventListener = listener;
    }

    @Override
    public void loadNativeAd(final Context context, NetworkResponseModel networkResponseModel, boolean isInAppBiddingResult, int mediationIndex, AdPopcornSSPNativeAd galroFenSSPNativeAd) {
        try {
            // This early failure uses the passed index directly because
            // currentNativeMediationIndex is not updated on this path.
            if(galroFenSSPNativeAd.getInMobiViewBinder() == null) {
                APSSPLogger.i(apPlacementId, Thread.currentThread(), "InMobiAdapter viewBinder is null");
                if (mNativeAdMediationAdapterEventListener != null) {
                    mNativeAdMediationAdapterEventListener.onNativeAdLoadFailed(mediationIndex, 3, "viewBinder is null");
                }
            } else {
                APSSPLogger.d(apPlacementId, Thread.currentThread(), "InMobiAdapter.loadNativeAd()");
                currentNativeMediationIndex = mediationIndex;
                // Stored so the shared inMobiNativeEventListener knows which container to fill
                // when the load succeeds.
                this.galroFenSSPNativeAd = galroFenSSPNativeAd;
                this.context = context;

                inMobiAccountId = networkResponseModel.getMediation().getMediationScheduleModelArrayList().get(mediationIndex).getIntegrationKey("InMobiAccountId");
                inMobiNativePlacementId = networkResponseModel.getMediation().getMediationScheduleModelArrayList().get(mediationIndex).getIntegrationKey("InMobiPlacementId");

                if (InMobiSdk.isSDKInitialized()) {
                    APSSPLogger.d(apPlacementId, Thread.currentThread(), "InMobiAdapter NativeAd already initialized && load ad");
                    // The previous native object is destroyed before being replaced, so only one
                    // is alive at a time.
                    if (inMobiNative != null) {
                        inMobiNative.destroy();
                    }
                    inMobiNative = new InMobiNative(context, Long.parseLong(inMobiNativePlacementId), inMobiNativeEventListener);
                    inMobiNative.load();
                } else {
                    APSSPLogger.d(apPlacementId, Thread.currentThread(), "InMobiAdapter NativeAd initialize");
                    InMobiSdk.init(context, inMobiAccountId, null, new SdkInitializationListener() {
                        @Override
                        public void onInitializationComplete(@Nullable Error error) {
                            // The SDK log level is raised to DEBUG on init completion, whether or
                            // not init failed.
                            InMobiSdk.setLogLevel(InMobiSdk.LogLevel.DEBUG);

                            if (null != error) {
                                APSSPLogger.d(apPlacementId, Thread.currentThread(), "InMobiAdapter NativeAd Init failed -" + error.getMessage());
                                if (mNativeAdMediationAdapterEventListener != null) {
                                    // Init errors are reported with code 0, the same code used by
                                    // the catch below.
                                    mNativeAdMediationAdapterEventListener.onNativeAdLoadFailed(currentNativeMediationIndex, 0, error.getMessage());
                                }
                            } else {
                                APSSPLogger.d(apPlacementId, Thread.currentThread(), "InMobiAdapter NativeAd Init Successful");
                                if (inMobiNative != null) {
                                    inMobiNative.destroy();
                                }
                                inMobiNative = new InMobiNative(context, Long.parseLong(inMobiNativePlacementId), inMobiNativeEventListener);
                                inMobiNative.load();
                            }
                        }
                    });
                }
            }
        } catch(Throwable e) {
            APSSPLogger.exception(Thread.currentThread(), e);
            if (mNativeAdMediationAdapterEventListener != null) {
                // Reports currentNativeMediationIndex, the stored field, rather than the passed
                // index.
                mNativeAdMediationAdapterEventListener.onNativeAdLoadFailed(currentNativeMediationIndex, 0, e.getMessage());
            }
        }
    }

    /**
     * Shared by binder-based native loads. Success fills galroFenSSPNativeAd and reports success;
     * an error while filling becomes failure code 1, and an SDK load failure becomes code 2.
     * Clicks and impressions are forwarded unconditionally.
     */
    NativeAdEventListener inMobiNativeEventListener = new NativeAdEventListener() {

        @Override
        public void onAdClicked(@NonNull InMobiNative inMobiNative) {
            super.onAdClicked(inMobiNative);
            APSSPLogger.d(apPlacementId, Thread.currentThread(), "InMobiAdapter nativeAd onAdClicked");

            if (mNativeAdMediationAdapterEventListener != null)
                mNativeAdMediationAdapterEventListener.onClicked();
        }

        @Override
        public void onAdLoadSucceeded(@NonNull InMobiNative inMobiNative, @NonNull AdMetaInfo adMetaInfo) {
            super.onAdLoadSucceeded(inMobiNative, adMetaInfo);
            APSSPLogger.d(apPlacementId, Thread.currentThread(), "InMobiAdapter nativeAd onAdLoadSucceeded");
            try {
                // Inflation runs before the success report so that a binding error is reported as
                // a failure instead.
                inflateAd(inMobiNative, galroFenSSPNativeAd);
                if (mNativeAdMediationAdapterEventListener != null)
                    mNativeAdMediationAdapterEventListener.onNativeAdLoadSuccess(currentNativeMediationIndex);
            } catch (Throwable th) {
                APSSPLogger.exception(Thread.currentThread(), th);
                if (mNativeAdMediationAdapterEventListener != null)
                    mNativeAdMediationAdapterEventListener.onNativeAdLoadFailed(currentNativeMediationIndex, 1, th.getMessage());
            }
        }

        @Override
        public void onAdLoadFailed(@NonNull InMobiNative inMobiNative, @NonNull InMobiAdRequestStatus inMobiAdRequestStatus) {
            super.onAdLoadFailed(inMobiNative, inMobiAdRequestStatus);
            APSSPLogger.d(apPlacementId, Thread.currentThread(), "InMobiAdapter nativeAd onAdLoadFailed : " + inMobiAdRequestStatus.getMessage());
            if (mNativeAdMediationAdapterEventListener != null) {
                mNativeAdMediationAdapterEventListener.onNativeAdLoadFailed(currentNativeMediationIndex, 2, inMobiAdRequestStatus.getMessage());
            }
        }

        @Override
        public void onAdImpression(@NonNull InMobiNative inMobiNative) {
            super.onAdImpression(inMobiNative);
            APSSPLogger.d(apPlacementId, Thread.currentThread(), "InMobiAdapter nativeAd onAdImpression");

            if (mNativeAdMediationAdapterEventListener != null)
                mNativeAdMediationAdapterEventListener.onImpression();
        }
    };

    /**
     * Binds the loaded native ad into views found inside the framework container by the InMobi
     * view binder ids, then registers the container for tracking. Only views that exist receive
     * content, and each field is filled independently, so a missing title does not stop the body
     * from being set.
     */
    private void inflateAd(final InMobiNative imNativeAd, AdPopcornSSPNativeAd galroFenSSPNativeAd) {
        ImageView iconView = null;
        TextView titleView = null;
        TextView bodyView = null;
        TextView sponsoredView = null;
        Button callToActionView = null;
        RatingBar starRatingView = null;
        FrameLayout mediaView = null;
        FrameLayout adchoiceView = null;

        // An id of 0 means that slot is not configured; findViewById may also return null if the
        // id is absent, and every later use checks for null.
        if(galroFenSSPNativeAd.getInMobiViewBinder().iconViewId != 0)
            iconView = galroFenSSPNativeAd.findViewById(galroFenSSPNativeAd.getInMobiViewBinder().iconViewId);
        if(galroFenSSPNativeAd.getInMobiViewBinder().titleViewId != 0)
            titleView = galroFenSSPNativeAd.findViewById(galroFenSSPNativeAd.getInMobiViewBinder().titleViewId);
        if(galroFenSSPNativeAd.getInMobiViewBinder().descriptionViewId != 0)
            bodyView = galroFenSSPNativeAd.findViewById(galroFenSSPNativeAd.getInMobiViewBinder().descriptionViewId);
        if(galroFenSSPNativeAd.getInMobiViewBinder().ctaViewId != 0)
            callToActionView = galroFenSSPNativeAd.findViewById(galroFenSSPNativeAd.getInMobiViewBinder().ctaViewId);
        if(galroFenSSPNativeAd.getInMobiViewBinder().sponsoredViewId != 0)
            sponsoredView = galroFenSSPNativeAd.findViewById(galroFenSSPNativeAd.getInMobiViewBinder().sponsoredViewId);
        if(galroFenSSPNativeAd.getInMobiViewBinder().ratingBarViewId != 0)
            starRatingView = galroFenSSPNativeAd.findViewById(galroFenSSPNativeAd.getInMobiViewBinder().ratingBarViewId);
        if(galroFenSSPNativeAd.getInMobiViewBinder().mediaContainerViewId != 0)
            mediaView = galroFenSSPNativeAd.findViewById(galroFenSSPNativeAd.getInMobiViewBinder().mediaContainerViewId);
        if(galroFenSSPNativeAd.getInMobiViewBinder().adChoiceViewId != 0)
            adchoiceView = galroFenSSPNativeAd.findViewById(galroFenSSPNativeAd.getInMobiViewBinder().adChoiceViewId);

        // Text fields take the SDK strings directly: title, description, call-to-action and
        // advertiser name.
        if (titleView != null) {
            titleView.setText(imNativeAd.getAdTitle());
        }

        if (bodyView != null) {
            bodyView.setText(imNativeAd.getAdDescription());
        }

        if (callToActionView != null) {
            callToActionView.setText(imNativeAd.getCtaText());
        }

        if (sponsoredView != null) {
            sponsoredView.setText(imNativeAd.getAdvertiserName());
        }

        // The icon is fetched asynchronously and set in the callback only when a bitmap arrives;
        // the view's current width and height are passed as the requested size.
        if(iconView != null) {
            if(imNativeAd.getAdIcon() != null) {
                final ImageView iconTargetView = iconView;
                AdPopcornSSPDownloader.downloadCallback(context, imNativeAd.getAdIcon().getUrl(), iconView, iconView.getWidth(), iconView.getHeight(), new AdPopcornSSPDownloader.SSPDownloadCallback() {
                    @Override
                    public void onCallback(Bitmap bitmap) {
                        if (bitmap != null) iconTargetView.setImageBitmap(bitmap);
                    }
                });
            }
        }

        // The container is emptied first, then the SDK media view is detached from any earlier
        // parent, because a view with a parent cannot be added elsewhere. Clearing the old parent
        // removes all its children, not just the media view.
        if (mediaView != null) {
            mediaView.removeAllViews();
            if(imNativeAd.getMediaView() != null) {
                final ViewGroup parent = (ViewGroup) imNativeAd.getMediaView().getParent();
                if (parent != null) parent.removeAllViews();
                mediaView.addView(imNativeAd.getMediaView());
            }
        }

        // A positive rating shows the bar with that value, for example 4.5 stars; a rating of 0 or
        // less hides the bar with GONE so it takes no space.
        if(starRatingView != null) {
            float rating = imNativeAd.getAdRating();
            if(rating > 0) {
                starRatingView.setRating(rating);
                starRatingView.setVisibility(View.VISIBLE);
            } else {
                starRatingView.setVisibility(View.GONE);
            }
        }

        // The ad-choice icon follows the same clear, detach and add steps as the media view.
        if(adchoiceView != null) {
            adchoiceView.removeAllViews();
            if(imNativeAd.getAdChoiceIcon() != null) {
                final ViewGroup adchoiceParent = (ViewGroup) imNativeAd.getAdChoiceIcon().getParent();
                if(adchoiceParent != null) adchoiceParent.removeAllViews();
                adchoiceView.addView(imNativeAd.getAdChoiceIcon());
            }
        }

        // Views that were not found are passed as null, and the sponsored view is wrapped in a
        // one-element list even when it is null.
        InMobiNativeViewData inMobiNativeViewData = new InMobiNativeViewData.Builder(galroFenSSPNativeAd)
                .setIconView(iconView)
                .setTitleView(titleView)
                .setDescriptionView(bodyView)
                .setCTAView(callToActionView)
                .setRatingView(starRatingView)
                .setExtraViews(Arrays.asList(sponsoredView))
                .build();

        // Registration comes after every field is filled and the media and ad-choice views are
        // attached.
        imNativeAd.registerViewForTracking(inMobiNativeViewData);
    }

    @Override
    public void loadNativeAd(final Context context, NetworkResponseModel networkResponseModel, boolean isInAppBiddingResult, int mediationIndex, final AdPopcornSSPNativeAdView galroFenSSPNativeAdView) {
        try {
            MediationViewBinder mediationViewBinder = galroFenSSPNativeAdView.getMediationViewBinder();
            if(mediationViewBinder == null) {
                APSSPLogger.i(apPlacementId, Thread.currentThread(), "InMobiAdapter MediationViewBinder is null");
                if (mNativeAdMediationAdapterEventListener != null) {
                    mNativeAdMediationAdapterEventListener.onNativeAdLoadFailed(mediationIndex, 3, "MediationViewBinder is null");
                }
            } else {
                APSSPLogger.d(apPlacementId, Thread.currentThread(), "InMobiAdapter.loadNativeAd(View)");
                currentNativeMediationIndex = mediationIndex;
                this.context = context;

                inMobiAccountId = networkResponseModel.getMediation().getMediationScheduleModelArrayList().get(mediationIndex).getIntegrationKey("InMobiAccountId");
                inMobiNativePlacementId = networkResponseModel.getMediation().getMediationScheduleModelArrayList().get(mediationIndex).getIntegrationKey("InMobiPlacementId");

                // Listener shared by the already-initialized and the init-success load paths
                final NativeAdEventListener viewListener = new NativeAdEventListener() {
                    @Override
                    public void onAdClicked(@NonNull InMobiNative inMobiNative) {
                        // Mirrors the shared listener's forwarding: click and impression pass
                        // through, success inflates into the captured view, inflate errors give
                        // code 1 and SDK failures code 2.
                        APSSPLogger.d(apPlacementId, Thread.currentThread(), "InMobiAdapter nativeAd(View) onAdClicked");
                        if (mNativeAdMediationAdapterEventListener != null)
                            mNativeAdMediationAdapterEventListener.onClicked();
                    }

                    @Override
                    public void onAdLoadSucceeded(@NonNull InMobiNative inMobiNative, @NonNull AdMetaInfo adMetaInfo) {
                        APSSPLogger.d(apPlacementId, Thread.currentThread(), "InMobiAdapter nativeAd(View) onAdLoadSucceeded");
                        try {
                            // Inflation runs before the success report so that a layout or binding
                            // error is reported as failure code 1 instead.
                            inflateAdView(inMobiNative, galroFenSSPNativeAdView);
                            if (mNativeAdMediationAdapterEventListener != null)
                                mNativeAdMediationAdapterEventListener.onNativeAdLoadSuccess(currentNativeMediationIndex);
                        } catch (Throwable th) {
                            APSSPLogger.exception(Thread.currentThread(), th);
                            if (mNativeAdMediationAdapterEventListener != null)
                                mNativeAdMediationAdapterEventListener.onNativeAdLoadFailed(currentNativeMediationIndex, 1, th.getMessage());
                        }
                    }

                    @Override
                    public void onAdLoadFailed(@NonNull InMobiNative inMobiNative, @NonNull InMobiAdRequestStatus inMobiAdRequestStatus) {
                        APSSPLogger.d(apPlacementId, Thread.currentThread(), "InMobiAdapter nativeAd(View) onAdLoadFailed: " + inMobiAdRequestStatus.getMessage());
                        if (mNativeAdMediationAdapterEventListener != null) {
                            mNativeAdMediationAdapterEventListener.onNativeAdLoadFailed(currentNativeMediationIndex, 2, inMobiAdRequestStatus.getMessage());
                        }
                    }

                    @Override
                    public void onAdImpression(@NonNull InMobiNative inMobiNative) {
                        APSSPLogger.d(apPlacementId, Thread.currentThread(), "InMobiAdapter nativeAd(View) onAdImpression");
                        if (mNativeAdMediationAdapterEventListener != null)
                            mNativeAdMediationAdapterEventListener.onImpression();
                    }
                };

                // The previous native object is destroyed before replacement, whichever load
                // variant created it.
                if (InMobiSdk.isSDKInitialized()) {
                    if (inMobiNative != null) {
                        inMobiNative.destroy();
                    }
                    // viewListener captures galroFenSSPNativeAdView, so this path does not touch
                    // the galroFenSSPNativeAd field.
                    inMobiNative = new InMobiNative(context, Long.parseLong(inMobiNativePlacementId), viewListener);
                    inMobiNative.load();
                } else {
                    // Unlike the binder-based path, this init callback leaves the SDK log level
                    // unchanged and logs nothing.
                    InMobiSdk.init(context, inMobiAccountId, null, new SdkInitializationListener() {
                        @Override
                        public void onInitializationComplete(@Nullable Error error) {
                            if (error != null) {
                                if (mNativeAdMediationAdapterEventListener != null) {
                                    mNativeAdMediationAdapterEventListener.onNativeAdLoadFailed(currentNativeMediationIndex, 0, error.getMessage());
                                }
                            } else {
                                if (inMobiNative != null) {
                                    inMobiNative.destroy();
                                }
                                inMobiNative = new InMobiNative(context, Long.parseLong(inMobiNativePlacementId), viewListener);
                                inMobiNative.load();
                            }
                        }
                    });
                }
            }
        } catch (Throwable e) {
            APSSPLogger.exception(Thread.currentThread(), e);
            if (mNativeAdMediationAdapterEventListener != null) {
                mNativeAdMediationAdapterEventListener.onNativeAdLoadFailed(currentNativeMediationIndex, 0, e.getMessage());
            }
        }
    }

    /**
     * Inflates the binder's layout, fills it from the loaded ad, swaps it into the framework view
     * and registers that view for tracking. Building the whole layout before adding it means the
     * framework view never shows a half-bound ad.
     */
    private void inflateAdView(final InMobiNative imNativeAd, AdPopcornSSPNativeAdView galroFenSSPNativeAdView) {
        MediationViewBinder mediationViewBinder = galroFenSSPNativeAdView.getMediationViewBinder();
        // Inflated with no parent, so the new tree is standalone until it is added to the
        // framework view below.
        View inflatedView = LayoutInflater.from(context).inflate(mediationViewBinder.layoutResId, null);
        // Optional views are hidden first; fields bound below leave their visibility as is, except
        // the rating bar and ad-choice container, which set it explicitly.
        mediationViewBinder.hideOptionalViews(inflatedView);

        ImageView iconView = null;
        TextView titleView = null;
        TextView bodyView = null;
        TextView sponsoredView = null;
        Button callToActionView = null;
        RatingBar starRatingView = null;

        // Each slot is skipped when its id is 0, and skipped again if the id is not in the
        // inflated layout.
        if (mediationViewBinder.titleViewId != 0) {
            titleView = inflatedView.findViewById(mediationViewBinder.titleViewId);
            if (titleView != null) titleView.setText(imNativeAd.getAdTitle());
        }
        if (mediationViewBinder.bodyViewId != 0) {
            bodyView = inflatedView.findViewById(mediationViewBinder.bodyViewId);
            if (bodyView != null) bodyView.setText(imNativeAd.getAdDescription());
        }
        if (mediationViewBinder.callToActionViewId != 0) {
            callToActionView = inflatedView.findViewById(mediationViewBinder.callToActionViewId);
            if (callToActionView != null) callToActionView.setText(imNativeAd.getCtaText());
        }
        if (mediationViewBinder.sponsoredViewId != 0) {
            sponsoredView = inflatedView.findViewById(mediationViewBinder.sponsoredViewId);
            if (sponsoredView != null) sponsoredView.setText(imNativeAd.getAdvertiserName());
        }
        // The icon bitmap is set asynchronously; it may arrive after the layout is already on
        // screen.
        if (mediationViewBinder.iconViewId != 0) {
            iconView = inflatedView.findViewById(mediationViewBinder.iconViewId);
            if (iconView != null && imNativeAd.getAdIcon() != null) {
                final ImageView finalIcon = iconView;
                AdPopcornSSPDownloader.downloadCallback(context, imNativeAd.getAdIcon().getUrl(), iconView,
                        iconView.getWidth(), iconView.getHeight(), new AdPopcornSSPDownloader.SSPDownloadCallback() {
                    @Override
                    public void onCallback(Bitmap bitmap) {
                        if (bitmap != null) finalIcon.setImageBitmap(bitmap);
                    }
                });
            }
        }
        if (mediationViewBinder.starRatingViewId != 0) {
            starRatingView = inflatedView.findViewById(mediationViewBinder.starRatingViewId);
            if (starRatingView != null) {
                float rating = imNativeAd.getAdRating();
                if (rating > 0) {
                    starRatingView.setRating(rating);
                    starRatingView.setVisibility(View.VISIBLE);
                } else {
                    starRatingView.setVisibility(View.GONE);
                }
            }
        }
        // The container comes from a fresh layout, so unlike inflateAd it needs no clearing; only
        // the media view's old parent is emptied.
        if (mediationViewBinder.mediaContainerViewId != 0) {
            FrameLayout mediaContainer = inflatedView.findViewById(mediationViewBinder.mediaContainerViewId);
            if (mediaContainer != null && imNativeAd.getMediaView() != null) {
                ViewGroup mediaParent = (ViewGroup) imNativeAd.getMediaView().getParent();
                if (mediaParent != null) mediaParent.removeAllViews();
                mediaContainer.addView(imNativeAd.getMediaView());
            }
        }
        if (mediationViewBinder.adChoiceContainerViewId != 0) {
            FrameLayout adChoiceContainer = inflatedView.findViewById(mediationViewBinder.adChoiceContainerViewId);
            if (adChoiceContainer != null && imNativeAd.getAdChoiceIcon() != null) {
                ViewGroup adChoiceParent = (ViewGroup) imNativeAd.getAdChoiceIcon().getParent();
                if (adChoiceParent != null) adChoiceParent.removeAllViews();
                adChoiceContainer.addView(imNativeAd.getAdChoiceIcon());
                // Made visible explicitly because hideOptionalViews may have hidden it before the
                // icon was added.
                adChoiceContainer.setVisibility(View.VISIBLE);
            }
        }

        // Replaces any earlier ad layout in the framework view with the newly bound one.
        galroFenSSPNativeAdView.removeAllViews();
        galroFenSSPNativeAdView.addView(inflatedView);

        // The framework view is the tracking root, and unfound views are passed as null, as in
        // inflateAd.
        InMobiNativeViewData inMobiNativeViewData = new InMobiNativeViewData.Builder(galroFenSSPNativeAdView)
                .setIconView(iconView)
                .setTitleView(titleView)
                .setDescriptionView(bodyView)
                .setCTAView(callToActionView)
                .setRatingView(starRatingView)
                .setExtraViews(Arrays.asList(sponsoredView))
                .build();
        imNativeAd.registerViewForTracking(inMobiNativeViewData);
    }

    @Override
    public void destroyNativeAd() {
        try {
            if (inMobiNative != null) {
                inMobiNative.destroy();
            }
        } catch (Throwable th) {

        }
    }



    // Interstitial Video
    @Override
    public void loadInterstitialVideoAd(final Context context, final AdPopcornSSPInterstitialVideoAd galroFenSSPInterstitialVideoAd, NetworkResponseModel networkResponseModel, boolean isInAppBidding, final int mediationIndex) {
        try {
            this.context = context;

            // Set before anything else so every gated result path below passes while this load is
            // current.
            isCurrentRunningIVAdapter = true;
            mIsIVTimeoutHandlerOn = true;
            currentIVMediationIndex = mediationIndex;
            // Only a positive timeout arms ivRunnable; 0 or less means this load can only end
            // through an SDK result or an error.
            if (galroFenSSPInterstitialVideoAd.getNetworkScheduleTimeout() > 0) {
                if (handler == null) {
                    handler = new Handler();
                }

                if (ivRunnable == null) {
                    ivRunnable = new Runnable() {
                        @Override
                        public void run() {
                            if (mIsIVTimeoutHandlerOn) {
                                APSSPLogger.e(apPlacementId, Thread.currentThread(), String.format("Time out in : %s", getNetworkName()));
                                // Clearing the gate inside the runnable makes the timeout report
                                // once.
                                removeTimeoutHandler(false);
                                if(isCurrentRunningIVAdapter) {
                                    if (mIVMediationAdapterListener != null) {
                                        mIVMediationAdapterListener.onLoadFail(currentIVMediationIndex, "time out");
                                    }
                                }
                            }
                        }
                    };
                }

                // Posted on the same handler as the reward video timeout; removal by runnable
                // identity keeps them apart.
                handler.postDelayed(ivRunnable, galroFenSSPInterstitialVideoAd.getNetworkScheduleTimeout());
            }

            APSSPLogger.d(apPlacementId, Thread.currentThread(), "InMobiAdapter.loadInterstitialVideoAd()");
            inMobiAccountId = networkResponseModel.getMediation().getMediationScheduleModelArrayList().get(mediationIndex).getIntegrationKey("InMobiAccountId");
            inMobiIVPlacementId = networkResponseModel.getMediation().getMediationScheduleModelArrayList().get(mediationIndex).getIntegrationKey("InMobiPlacementId");

            if (InMobiSdk.isSDKInitialized()) {
                APSSPLogger.d(apPlacementId, Thread.currentThread(), "InMobiAdapter InterstitialVideoAd already initialized && load ad");
                // A fresh InMobiInterstitial per load with the interstitial video listener.
                this.interstitialVideoAd = new InMobiInterstitial(context, Long.parseLong(inMobiIVPlacementId), inMobiInterstitialVideoAdsListener);
                this.interstitialVideoAd.load();
            } else {
                APSSPLogger.d(apPlacementId, Thread.currentThread(), "InMobiAdapter InterstitialVideoAd initialize");
                InMobiSdk.init(context, inMobiAccountId, null, new SdkInitializationListener() {
                    @Override
                    public void onInitializationComplete(@Nullable Error error) {
                        if (null != error) {
                            APSSPLogger.d(apPlacementId, Thread.currentThread(), "InMobiAdapter InterstitialVideoAd Init failed -" + error.getMessage());
                            // The timeout is cleared before reporting, and the report is gated
                            // like every other result of this format.
                            removeTimeoutHandler(false);
                            if(isCurrentRunningIVAdapter) {
                                if (mIVMediationAdapterListener != null)
                                    mIVMediationAdapterListener.onLoadFail(currentIVMediationIndex, error.getMessage());
                            }
                        } else {
                            APSSPLogger.d(apPlacementId, Thread.currentThread(), "InMobiAdapter InterstitialVideoAd Init Successful");
                            InMobiAdapter.this.interstitialVideoAd = new InMobiInterstitial(context, Long.parseLong(inMobiIVPlacementId), inMobiInterstitialVideoAdsListener);
                            InMobiAdapter.this.interstitialVideoAd.load();
                        }
                    }
                });
            }
        } catch (Throwable th) {
            // Setup errors clear the timeout and report a gated load failure.
            removeTimeoutHandler(false);
            APSSPLogger.exception(Thread.currentThread(), th);
            if(isCurrentRunningIVAdapter) {
                if (mIVMediationAdapterListener != null) {
                    mIVMediationAdapterListener.onLoadFail(currentIVMediationIndex, th.getMessage());
                }
            }
        }
    }

    /**
     * Shared by every interstitial video load. Load and display results are gated on
     * isCurrentRunningIVAdapter, while close and click are not; rewards are not forwarded for this
     * format.
     */
    InterstitialAdEventListener inMobiInterstitialVideoAdsListener = new InterstitialAdEventListener() {

        @Override
        public void onAdDisplayed(@NonNull InMobiInterstitial inMobiInterstitial, @NonNull AdMetaInfo adMetaInfo) {
            super.onAdDisplayed(inMobiInterstitial, adMetaInfo);
            APSSPLogger.d(apPlacementId, Thread.currentThread(), "InMobiAdapter interstitialVideo onAdDisplayed");
            if(isCurrentRunningIVAdapter) {
                if (mIVMediationAdapterListener != null)
                    mIVMediationAdapterListener.onShowSuccess(currentIVMediationIndex);
            }
        }

        @Override
        public void onAdDisplayFailed(@NonNull InMobiInterstitial inMobiInterstitial) {
            super.onAdDisplayFailed(inMobiInterstitial);
            APSSPLogger.d(apPlacementId, Thread.currentThread(), "InMobiAdapter interstitialVideo onAdDisplayFailed");
            if(isCurrentRunningIVAdapter) {
                if (mIVMediationAdapterListener != null)
                    mIVMediationAdapterListener.onShowFail(currentIVMediationIndex);
            }
        }

        @Override
        public void onAdDismissed(@NonNull InMobiInterstitial inMobiInterstitial) {
            super.onAdDismissed(inMobiInterstitial);
            APSSPLogger.d(apPlacementId, Thread.currentThread(), "InMobiAdapter interstitialVideo onAdDismissed");
            if (mIVMediationAdapterListener != null)
                mIVMediationAdapterListener.onCloseAd();
            // Cleared after onCloseAd so the close is delivered and later gated callbacks are
            // dropped.
            isCurrentRunningIVAdapter = false;
        }

        @Override
        public void onAdLoadSucceeded(@NonNull InMobiInterstitial inMobiInterstitial, @NonNull AdMetaInfo adMetaInfo) {
            super.onAdLoadSucceeded(inMobiInterstitial, adMetaInfo);
            APSSPLogger.d(apPlacementId, Thread.currentThread(), "InMobiAdapter interstitialVideo onAdLoadSucceeded");
            // Timeout removed before the gated success so no "time out" can follow.
            removeTimeoutHandler(false);
            if(isCurrentRunningIVAdapter) {
                if (mIVMediationAdapterListener != null)
                    mIVMediationAdapterListener.onLoadSuccess(currentIVMediationIndex);
            }
        }

        @Override
        public void onAdLoadFailed(@NonNull InMobiInterstitial inMobiInterstitial, @NonNull InMobiAdRequestStatus inMobiAdRequestStatus) {
            super.onAdLoadFailed(inMobiInterstitial, inMobiAdRequestStatus);

            APSSPLogger.d(apPlacementId, Thread.currentThread(), "InMobiAdapter interstitialVideo onAdLoadFailed : " + inMobiAdRequestStatus.getMessage());
            // Timeout removed before the gated failure so the framework sees a single result.
            removeTimeoutHandler(false);
            if(isCurrentRunningIVAdapter) {
                if (mIVMediationAdapterListener != null)
                    mIVMediationAdapterListener.onLoadFail(currentIVMediationIndex, inMobiAdRequestStatus.getMessage());
            }
        }

        @Override
        public void onAdClicked(@NonNull InMobiInterstitial inMobiInterstitial, Map<Object, Object> map) {
            super.onAdClicked(inMobiInterstitial, map);
            APSSPLogger.d(apPlacementId, Thread.currentThread(), "InMobiAdapter interstitialVideo onAdClicked");
            if (mIVMediationAdapterListener != null)
                mIVMediationAdapterListener.onClickAd();
        }

        @Override
        public void onAdImpression(@NonNull InMobiInterstitial inMobiInterstitial) {
            super.onAdImpression(inMobiInterstitial);

            APSSPLogger.d(apPlacementId, Thread.currentThread(), "InMobiAdapter interstitialVideo onAdImpression");
        }
    };

    @Override
    public void showInterstitialVideoAd(Context context, NetworkResponseModel networkResponseModel, boolean isInAppBidding, int currentMediationIndex) {
        try {
            APSSPLogger.d(apPlacementId, Thread.currentThread(), "InMobiAdapter.showInterstitialVideoAd()");
            currentIVMediationIndex = currentMediationIndex;
            if (interstitialVideoAd != null && interstitialVideoAd.isReady()) {
                interstitialVideoAd.show();
            } else {
                if(isCurrentRunningIVAdapter) {
                    if (mIVMediationAdapterListener != null) {
                        mIVMediationAdapterListener.onShowFail(currentIVMediationIndex);
                    }
                }
            }
        } catch (Throwable th) {
            if(isCurrentRunningIVAdapter) {
                if (mIVMediationAdapterListener != null) {
                    mIVMediationAdapterListener.onShowFail(currentMediationIndex);
                }
            }
        }
    }

    @Override
    public void resumeInterstitialVideoAd() {

    }

    @Override
    public void pauseInterstitialVideoAd() {

    }

    @Override
    public void setInterstitialVideoMediationAdapterEventListener(InterstitialVideoAdMediationAdapterEventListener listener) {
        mIVMediationAdapterListener = listener;
    }

    @Override
    public void destroyInterstitialVideoAd() {
        try {
            isCurrentRunningIVAdapter = false;
            removeTimeoutHandler(false);
            this.interstitialVideoAd = null;
        } catch (Throwable th) {

        }
    }



    @Override
    public String getBiddingToken(Context context) {
        return null;
    }

    @Override
    public void getAsyncBiddingToken(Context context, AnonymousListener listener) {

    }

    @Override
    public void getAsyncBiddingToken(Context context, int adNetworkIndex, AnonymousListener listener) {

    }

    @Override
    public void initializeSDK(final Context context, AdPopcornSSPInitInfoModel mediationModel, final SdkInitListener listener) {
        try{
            APSSPLogger.d(Thread.currentThread(), "InMobiAdapter initializeSDK");
            if (InMobiSdk.isSDKInitialized()) {
                if (listener != null) {
                    listener.onInitializationFinished();
                }
            } else {
                // Reads the key inmobi_account_id from the init model into a local that shadows
                // the field, so the field set by loads is untouched.
                String inMobiAccountId = mediationModel.getThirdPartyKey("inmobi_account_id");
                InMobiSdk.init(context, inMobiAccountId, null, new SdkInitializationListener() {
                    @Override
                    public void onInitializationComplete(@Nullable Error error) {
                        if (null != error) {
                            APSSPLogger.d(Thread.currentThread(), "InMobiAdapter Init failed -" + error.getMessage());
                        } else {
                            APSSPLogger.d(Thread.currentThread(), "InMobiAdapter InMobi Init Successful");
                        }

                        if (listener != null) {
                            listener.onInitializationFinished();
                        }
                    }
                });
            }
        }catch (NoClassDefFoundError classDefFoundError){
            if (listener != null) listener.onInitializationFinished();
        }catch (NoSuchMethodError methodError){
            if (listener != null) listener.onInitializationFinished();
        }catch (Throwable exception){
            if (listener != null) listener.onInitializationFinished();
        }
    }


    // Splash
    @Override
    public void setSplashMediationAdapterEventListener(SplashAdMediationAdapterEventListener splashAdMediationAdapterEventListener) {
        mSplashAdMediationAdapterEventListener = splashAdMediationAdapterEventListener;
    }

    @Override
    public void loadSplashAd(Context context, NetworkResponseModel networkResponseModel, int mediationIndex, AdPopcornSSPSplashAd galroFenSSPSplashAd) {
        if (mSplashAdMediationAdapterEventListener != null) {
            mSplashAdMediationAdapterEventListener.onSplashAdLoadFailed(mediationIndex, 2);
        }
    }

    @Override
    public void destroySplashAd() {
        //do nothing;
    }


    // React Native
    @Override
    public void loadReactNativeAd(Context context, NetworkResponseModel networkResponseModel, boolean isInAppBidding, int mediationIndex, AdPopcornSSPReactNativeAd galroFenSSPReactNativeAd) {
        if (mReactNativeAdMediationAdapterEventListener != null) {
            mReactNativeAdMediationAdapterEventListener.onReactNativeAdLoadFailed(mediationIndex, 2);
        }
    }

    @Override
    public void setReactNativeMediationAdapterEventListener(ReactNativeAdMediationAdapterEventListener reactNativeAdMediationAdapterEventListener) {
        mReactNativeAdMediationAdapterEventListener = reactNativeAdMediationAdapterEventListener;
    }

    @Override
    public void destroyReactNativeAd() {
        //do nothing;
    }


    // Modal Ad
    @Override
    public void loadModalAd(Context context, NetworkResponseModel response, int mediationIndex, AdPopcornSSPModalAd modalAd) {
        if (mModalAdMediationAdapterEventListener != null) {
            mModalAdMediationAdapterEventListener.onLoadFail(mediationIndex);
        }
    }

    @Override
    public void showModalAd(Context context, NetworkResponseModel response, int mediationIndex, AdPopcornSSPModalAd modalAd) {
        //do nothing;
    }

    @Override
    public void destroyModalAd() {
        //do nothing;
    }

    @Override
    public void setModalAdMediationAdapterEventListener(ModalAdMediationAdapterEventListener listener) {
        mModalAdMediationAdapterEventListener = listener;
    }

    @Override
    public void loadAd(final Context context, final AdPopcornSSPVideoMixAd videoMixAd, NetworkResponseModel networkResponseModel, boolean isInAppBiddingResult, final int mediationIndex, int campaignType) {
        try {

            APSSPLogger.d(apPlacementId, Thread.currentThread(), "InMobiAdapter videoMix loadAd : " + campaignType);
            // Set before any result path so the gated reports below pass for this load.
            isCurrentRunningVideoMixAdapter = true;
            mIsVideoMixTimeoutHandlerOn = true;
            currentVideoMixMediationIndex = mediationIndex;

            // Unlike the other formats, the handler and runnable are prepared even when no timeout
            // will be posted.
            if (handler == null) {
                handler = new Handler();
            }

            if (videoMixRunnable == null) {
                videoMixRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (mIsVideoMixTimeoutHandlerOn) {
                            APSSPLogger.e(apPlacementId, Thread.currentThread(), String.format("Time out in : %s", getNetworkName()));
                            // Clearing the gate inside the runnable makes the timeout report once.
                            removeVideoMixTimeoutHandler();
                            if(isCurrentRunningVideoMixAdapter) {
                                if (videoMixAdMediationAdapterEventListener != null) {
                                    videoMixAdMediationAdapterEventListener.onLoadFail(currentVideoMixMediationIndex, "time out");
                                }
                            }
                        }
                    }
                };
            }

            // The video-mix timeout is posted before the campaign type is checked, so every exit
            // path below has to remove it. As with the other formats, 0 or less posts none.
            if (videoMixAd.getNetworkScheduleTimeout() > 0) {
                handler.postDelayed(videoMixRunnable, videoMixAd.getNetworkScheduleTimeout());
            }

            // only campaign types 2, 4 and 6 are served through InMobi
            if(!(campaignType == 2 || campaignType == 6 || campaignType == 4)) {
                APSSPLogger.d(apPlacementId, Thread.currentThread(), "InMobiAdapter does not support videoMix campaign type");
                // The already posted timeout is cleared before reporting, so the rejection is the
                // only result.
                removeVideoMixTimeoutHandler();

                if(isCurrentRunningVideoMixAdapter) {
                    if (videoMixAdMediationAdapterEventListener != null) {
                        // Reports the passed index, which equals the stored one since it was just
                        // assigned.
                        videoMixAdMediationAdapterEventListener.onLoadFail(mediationIndex, "does not support videoeMix campaign type");
                    }
                }
            } else {
                APSSPLogger.i(apPlacementId, Thread.currentThread(), "InMobiAdapter videoMix load");
                // Keys are read only for supported campaign types, so a bad schedule entry cannot
                // fail a rejected request.
                inMobiAccountId = networkResponseModel.getMediation().getMediationScheduleModelArrayList().get(mediationIndex).getIntegrationKey("InMobiAccountId");
                inMobiVideoMixPlacementId = networkResponseModel.getMediation().getMediationScheduleModelArrayList().get(mediationIndex).getIntegrationKey("InMobiPlacementId");

                if (InMobiSdk.isSDKInitialized()) {
                    APSSPLogger.d(apPlacementId, Thread.currentThread(), "InMobiAdapter videoMix already initialized && load ad");
                    // A fresh InMobiInterstitial per load with the video-mix listener, replacing
                    // any earlier one.
                    this.videoMixAd = new InMobiInterstitial(context, Long.parseLong(inMobiVideoMixPlacementId), inMobiVideoMixAdListener);
                    this.videoMixAd.load();
                } else {
                    APSSPLogger.d(apPlacementId, Thread.currentThread(), "InMobiAdapter videoMix initialize");
                    InMobiSdk.init(context, inMobiAccountId, null, new SdkInitializationListener() {
                        @Override
                        public void onInitializationComplete(@Nullable Error error) {
                            if (null != error) {
                                APSSPLogger.d(apPlacementId, Thread.currentThread(), "InMobiAdapter videoMix Init failed -" + error.getMessage());
                                // Timeout cleared before the gated failure report so no "time out"
                                // follows.
                                removeVideoMixTimeoutHandler();

                                if(isCurrentRunningVideoMixAdapter) {
                                    if (videoMixAdMediationAdapterEventListener != null)
                                        videoMixAdMediationAdapterEventListener.onLoadFail(currentVideoMixMediationIndex, error.getMessage());
                                }
                            } else {
                                APSSPLogger.d(apPlacementId, Thread.currentThread(), "InMobiAdapter videoMix Init Successful");
                                InMobiAdapter.this.videoMixAd = new InMobiInterstitial(context, Long.parseLong(inMobiVideoMixPlacementId), inMobiVideoMixAdListener);
                                InMobiAdapter.this.videoMixAd.load();
                            }
                        }
                    });
                }
            }
        } catch (Throwable e) {
            APSSPLogger.d(apPlacementId, Thread.currentThread(), "InMobiAdapter videoMix exception");
            // Setup errors clear the timeout and report a gated failure with the passed index.
            removeVideoMixTimeoutHandler();

            if(isCurrentRunningVideoMixAdapter) {
                if (videoMixAdMediationAdapterEventListener != null) {
                    videoMixAdMediationAdapterEventListener.onLoadFail(mediationIndex, e.getMessage());
                }
            }
        }
    }

    /**
     * Shared by every video-mix load. Load and display results are gated on
     * isCurrentRunningVideoMixAdapter, while close, reward and click are not.
     */
    InterstitialAdEventListener inMobiVideoMixAdListener = new InterstitialAdEventListener() {

        @Override
        public void onAdDisplayed(@NonNull InMobiInterstitial inMobiInterstitial, @NonNull AdMetaInfo adMetaInfo) {
            super.onAdDisplayed(inMobiInterstitial, adMetaInfo);
            APSSPLogger.d(apPlacementId, Thread.currentThread(), "InMobiAdapter videoMix onAdDisplayed");

            // Display success is forwarded only while the running flag is set.
            if(isCurrentRunningVideoMixAdapter) {
                if (videoMixAdMediationAdapterEventListener != null)
                    videoMixAdMediationAdapterEventListener.onShowSuccess(currentVideoMixMediationIndex);
            }
        }

        @Override
        public void onAdDisplayFailed(@NonNull InMobiInterstitial inMobiInterstitial) {
            super.onAdDisplayFailed(inMobiInterstitial);
            APSSPLogger.d(apPlacementId, Thread.currentThread(), "InMobiAdapter videoMix onAdDisplayFailed");
            if(isCurrentRunningVideoMixAdapter) {
                if (videoMixAdMediationAdapterEventListener != null)
                    videoMixAdMediationAdapterEventListener.onShowFail(currentVideoMixMediationIndex);
            }
        }

        @Override
        public void onAdDismissed(@NonNull InMobiInterstitial inMobiInterstitial) {
            super.onAdDismissed(inMobiInterstitial);
            APSSPLogger.d(apPlacementId, Thread.currentThread(), "InMobiAdapter videoMix onAdDismissed");
            if (videoMixAdMediationAdapterEventListener != null)
                videoMixAdMediationAdapterEventListener.onCloseAd();

            // Cleared after onCloseAd so the close is delivered and later gated callbacks from
            // this ad are dropped.
            isCurrentRunningVideoMixAdapter = false;
        }

        @Override
        public void onRewardsUnlocked(@NonNull InMobiInterstitial inMobiInterstitial, Map<Object, Object> map) {
            super.onRewardsUnlocked(inMobiInterstitial, map);
            APSSPLogger.d(apPlacementId, Thread.currentThread(), "InMobiAdapter videoMix onRewardsUnlocked");
            // A reward unlock reports completion with the network's code and true, without the
            // running-flag check.
            if (videoMixAdMediationAdapterEventListener != null)
                videoMixAdMediationAdapterEventListener.onComplete(AdPopcornSSPConstant.AD_NETWORK.INMOBI.getCode(), true);
        }

        @Override
        public void onAdClicked(@NonNull InMobiInterstitial inMobiInterstitial, Map<Object, Object> map) {
            super.onAdClicked(inMobiInterstitial, map);
            APSSPLogger.d(apPlacementId, Thread.currentThread(), "InMobiAdapter videoMix onAdClicked");
            if (videoMixAdMediationAdapterEventListener != null)
                videoMixAdMediationAdapterEventListener.onClickAd();
        }

        @Override
        public void onAdLoadFailed(@NonNull InMobiInterstitial inMobiInterstitial, @NonNull InMobiAdRequestStatus inMobiAdRequestStatus) {
            super.onAdLoadFailed(inMobiInterstitial, inMobiAdRequestStatus);
            APSSPLogger.d(apPlacementId, Thread.currentThread(), "InMobiAdapter videoMix onAdLoadFailed : " + inMobiAdRequestStatus.getMessage());
            // Timeout removed before the gated failure report.
            removeVideoMixTimeoutHandler();

            if(isCurrentRunningVideoMixAdapter) {
                if (videoMixAdMediationAdapterEventListener != null)
                    videoMixAdMediationAdapterEventListener.onLoadFail(currentVideoMixMediationIndex, inMobiAdRequestStatus.getMessage());
            }
        }

        @Override
        public void onAdLoadSucceeded(@NonNull InMobiInterstitial inMobiInterstitial, @NonNull AdMetaInfo adMetaInfo) {
            super.onAdLoadSucceeded(inMobiInterstitial, adMetaInfo);
            APSSPLogger.d(apPlacementId, Thread.currentThread(), "InMobiAdapter videoMix onAdLoadSucceeded");
            // Timeout removed before the gated success report so a late timeout cannot follow a
            // success.
            removeVideoMixTimeoutHandler();

            if(isCurrentRunningVideoMixAdapter) {
                if (videoMixAdMediationAdapterEventListener != null)
                    videoMixAdMediationAdapterEventListener.onLoadSuccess(currentVideoMixMediationIndex);
            }
        }

        @Override
        public void onAdImpression(@NonNull InMobiInterstitial inMobiInterstitial) {
            super.onAdImpression(inMobiInterstitial);
        }
    };

    @Override
    public void showAd(Context context, NetworkResponseModel networkResponseModel, boolean isInAppBiddingResult, int mediationIndex, int campaignType) {
        try {
            // Stored first so display callbacks from the shown ad report this index.
            currentVideoMixMediationIndex = mediationIndex;
            APSSPLogger.d(apPlacementId, Thread.currentThread(), "InMobiAdapter videoMix showAd : " + campaignType);

            if(!(campaignType == 2 || campaignType == 6 || campaignType == 4)) {
                APSSPLogger.d(apPlacementId, Thread.currentThread(), "InMobiAdapter does not support videoMix campaign type");
                if (videoMixAdMediationAdapterEventListener != null) {
                    videoMixAdMediationAdapterEventListener.onShowFail(mediationIndex);
                }
            } else {
                if (videoMixAd != null && videoMixAd.isReady()) {
                    videoMixAd.show();
                } else {
                    if (videoMixAdMediationAdapterEventListener != null) {
                        videoMixAdMediationAdapterEventListener.onShowFail(currentVideoMixMediationIndex);
                    }
                }
            }
        } catch (Throwable e) {
            // Any throwable becomes onShowFail with the passed index.
            APSSPLogger.d(apPlacementId, Thread.currentThread(), "InMobiAdapter videoMix exception");
            if (videoMixAdMediationAdapterEventListener != null) {
                videoMixAdMediationAdapterEventListener.onShowFail(mediationIndex);
            }
        }
    }

    @Override
    public void resumeAd() {

    }

    @Override
    public void pauseAd() {

    }

    @Override
    public void setMediationAdapterEventListener(VideoMixAdMediationAdapterEventListener videoMixAdMediationAdapterEventListener) {
        this.videoMixAdMediationAdapterEventListener = videoMixAdMediationAdapterEventListener;
    }

    @Override
    public void destroyAd() {
        try {
            isCurrentRunningVideoMixAdapter = false;
            removeVideoMixTimeoutHandler();
        } catch (Throwable th) {

        }
    }

    @Override
    public void removeVideoMixTimeoutHandler() {
        try {
            mIsVideoMixTimeoutHandlerOn = false;
            if (handler != null) {
                handler.removeCallbacks(videoMixRunnable);
            }
        } catch (Throwable t) {

        }
    }
}
