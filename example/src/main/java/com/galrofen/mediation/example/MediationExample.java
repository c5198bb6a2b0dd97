/*
 * Drives every ad format of InMobiAdapter in turn, as the app and the mediation layer would,
 * printing each callback through printing proxy listeners. run reads the account, placement and
 * campaign type from system properties, sets a printing listener for each format, starts the SDK,
 * builds a one-entry schedule, then steps through banner, interstitial, both videos, the two
 * native kinds, video mix and the turned-down formats. The heard list, cleared by each step, is
 * what later code checks to decide whether to show an ad or read its views, so each load's outcome
 * decides what runs next.
 */
package com.galrofen.mediation.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.galrofen.mediation.inmobi.InMobiAdapter;
import com.igaworks.ssp.AdSize;
import com.igaworks.ssp.SdkInitListener;
import com.igaworks.ssp.common.model.AdPopcornSSPInitInfoModel;
import com.igaworks.ssp.common.model.MediationModel;
import com.igaworks.ssp.common.model.MediationScheduleModel;
import com.igaworks.ssp.common.model.NetworkResponseModel;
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
import com.igaworks.ssp.part.nativead.binder.InMobiViewBinder;
import com.igaworks.ssp.part.nativead.binder.MediationViewBinder;
import com.igaworks.ssp.part.nativead.listener.NativeAdMediationAdapterEventListener;
import com.igaworks.ssp.part.splash.AdPopcornSSPSplashAd;
import com.igaworks.ssp.part.splash.listener.SplashAdMediationAdapterEventListener;
import com.igaworks.ssp.part.video.AdPopcornSSPInterstitialVideoAd;
import com.igaworks.ssp.part.video.AdPopcornSSPRewardVideoAd;
import com.igaworks.ssp.part.video.listener.InterstitialVideoAdMediationAdapterEventListener;
import com.igaworks.ssp.part.video.listener.RewardVideoAdMediationAdapterEventListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The start: plays the mediation layer and the app around InMobiAdapter, under Robolectric, and
 * prints every callback. Inputs: -Daccount, -Dplacement and -Dcampaign (see the README). It
 * asserts nothing, and the normal test run skips it by its name.
 */
@RunWith(RobolectricTestRunner.class)
public class MediationExample {
    /**
     * The schedule holds one entry, so InMobi's keys sit at index 0, unlike the tests' two-entry
     * schedule.
     */
    private static final int INDEX = 0;
    /**
     * Network-schedule timeout for the banner and video ads; it is longer than one runMainLooper
     * pass of one second.
     */
    private static final int TIMEOUT_MS = 3000;

    /** Names of the callbacks heard since the last step began. */
    private final List<String> heard = new ArrayList<>();

    private Activity activity;
    private NetworkResponseModel response;

    @Test
    public void run() {
        // With the empty default account, the loads are expected to fail with the missing-account
        // error, as the tests show.
        String account = System.getProperty("account", "");
        String placement = System.getProperty("placement", "0");
        // A -Dcampaign that is not a number throws NumberFormatException before anything runs.
        int campaign = Integer.parseInt(System.getProperty("campaign", "2"));
        // A set-up Activity serves as the context for every call, and later hosts the banner as
        // its content view.
        activity = Robolectric.buildActivity(Activity.class).setup().get();

        InMobiAdapter adapter = new InMobiAdapter();
        adapter.setAPPlacementId("example");
        adapter.setBannerMediationAdapterEventListener(printer(BannerMediationAdapterEventListener.class));
        adapter.setInterstitialMediationAdapterEventListener(printer(InterstitialMediationAdapterEventListener.class));
        adapter.setRewardVideoMediationAdapterEventListener(printer(RewardVideoAdMediationAdapterEventListener.class));
        adapter.setInterstitialVideoMediationAdapterEventListener(printer(InterstitialVideoAdMediationAdapterEventListener.class));
        adapter.setNativeMediationAdapterEventListener(printer(NativeAdMediationAdapterEventListener.class));
        adapter.setMediationAdapterEventListener(printer(VideoMixAdMediationAdapterEventListener.class));
        adapter.setSplashMediationAdapterEventListener(printer(SplashAdMediationAdapterEventListener.class));
        adapter.setReactNativeMediationAdapterEventListener(printer(ReactNativeAdMediationAdapterEventListener.class));
        // Every format gets a printer, so even the turned-down ones print their failures.
        adapter.setModalAdMediationAdapterEventListener(printer(ModalAdMediationAdapterEventListener.class));

        step("Network " + adapter.getNetworkName() + ", SDK " + adapter.getSDKVersion() + "; start-up");
        Map<String, String> thirdPartyKeys = new HashMap<>();
        thirdPartyKeys.put("inmobi_account_id", account);
        // runMainLooper right after each call lets the SDK's answer arrive and print before the
        // next step.
        adapter.initializeSDK(activity, new AdPopcornSSPInitInfoModel(thirdPartyKeys), printer(SdkInitListener.class));
        runMainLooper();

        Map<String, String> keys = new HashMap<>();
        keys.put("InMobiAccountId", account);
        keys.put("InMobiPlacementId", placement);
        // One schedule entry with InMobi's keys, shared by every format below.
        response = new NetworkResponseModel(new MediationModel(new MediationScheduleModel(keys)));

        step("Banner");
        AdPopcornSSPBannerAd banner = new AdPopcornSSPBannerAd(activity);
        banner.setNetworkScheduleTimeout(TIMEOUT_MS);
        // The banner container becomes the activity's content view, so the banner sits in a view
        // hierarchy as in an app.
        activity.setContentView(banner);
        adapter.startBannerAd(activity, AdSize.BANNER_320x50, banner, response, false, INDEX);
        runMainLooper();
        // A child exists only if the load placed a banner; its layout params give the size
        // printed.
        if (banner.getChildCount() > 0) {
            View bannerView = banner.getChildAt(0);
            print("  app sees a " + bannerView.getLayoutParams().width + "x" + bannerView.getLayoutParams().height + " banner in the container; tap");
            bannerView.performClick();
        }
        // Stop comes before destroy, in the same order as BannerTest.
        adapter.internalStopBannerAd();
        adapter.destroyBannerAd();

        format("Interstitial", () -> adapter.loadInterstitial(activity, new AdPopcornSSPInterstitialAd(), response, false, INDEX),
                () -> adapter.showInterstitial(activity, response, false, INDEX), adapter::destroyInterstitial);

        AdPopcornSSPRewardVideoAd rewardVideo = new AdPopcornSSPRewardVideoAd();
        rewardVideo.setNetworkScheduleTimeout(TIMEOUT_MS);
        format("Reward video", () -> adapter.loadRewardVideoAd(activity, rewardVideo, response, false, INDEX),
                () -> adapter.showRewardVideoAd(activity, response, false, INDEX), adapter::destroyRewardVideoAd);

        AdPopcornSSPInterstitialVideoAd interstitialVideo = new AdPopcornSSPInterstitialVideoAd();
        interstitialVideo.setNetworkScheduleTimeout(TIMEOUT_MS);
        format("Interstitial video", () -> adapter.loadInterstitialVideoAd(activity, interstitialVideo, response, false, INDEX),
                () -> adapter.showInterstitialVideoAd(activity, response, false, INDEX), adapter::destroyInterstitialVideoAd);

        step("Native ad in the app's own container");
        // Destroyed before the layout-based native load reuses the same adapter.
        nativeAd(adapter);
        adapter.destroyNativeAd();

        step("Native ad view from a layout");
        AdPopcornSSPNativeAdView nativeAdView = new AdPopcornSSPNativeAdView(activity);
        MediationViewBinder viewBinder = new MediationViewBinder();
        // The layout's two TextViews, text1 and text2, take the title and body.
        viewBinder.layoutResId = android.R.layout.simple_list_item_2;
        viewBinder.titleViewId = android.R.id.text1;
        viewBinder.bodyViewId = android.R.id.text2;
        nativeAdView.setMediationViewBinder(viewBinder);
        adapter.loadNativeAd(activity, response, false, INDEX, nativeAdView);
        runMainLooper();
        // The view has children only when a successful load inflated the layout.
        if (nativeAdView.getChildCount() > 0) {
            print("  app sees: " + text(nativeAdView, android.R.id.text1) + " / " + text(nativeAdView, android.R.id.text2));
        }
        adapter.destroyNativeAd();

        AdPopcornSSPVideoMixAd videoMix = new AdPopcornSSPVideoMixAd();
        videoMix.setNetworkScheduleTimeout(TIMEOUT_MS);
        // Campaign types other than 2, 4 and 6 fail the load, so format skips the show.
        format("Video mix, campaign type " + campaign, () -> adapter.loadAd(activity, videoMix, response, false, INDEX, campaign),
                () -> adapter.showAd(activity, response, false, INDEX, campaign), adapter::destroyAd);

        step("Turned down");
        // Each of these three reports failure through its printer; the bidding token is printed as
        // returned, which the tests show is null.
        adapter.loadSplashAd(activity, response, INDEX, new AdPopcornSSPSplashAd());
        adapter.loadReactNativeAd(activity, response, false, INDEX, new AdPopcornSSPReactNativeAd());
        adapter.loadModalAd(activity, response, INDEX, new AdPopcornSSPModalAd());
        print("  bidding token: " + adapter.getBiddingToken(activity));
    }

    private void nativeAd(InMobiAdapter adapter) {
        AdPopcornSSPNativeAd nativeAd = new AdPopcornSSPNativeAd(activity);
        LinearLayout views = new LinearLayout(activity);
        views.setOrientation(LinearLayout.VERTICAL);
        nativeAd.addView(views);
        InMobiViewBinder binder = new InMobiViewBinder();
        // add returns the view with its own type, so its generated id can be read for the binder
        // below.
        TextView title = add(views, new TextView(activity));
        TextView description = add(views, new TextView(activity));
        Button callToAction = add(views, new Button(activity));
        TextView sponsored = add(views, new TextView(activity));
        ImageView icon = add(views, new ImageView(activity));
        RatingBar rating = add(views, new RatingBar(activity));
        FrameLayout media = add(views, new FrameLayout(activity));
        FrameLayout adChoice = add(views, new FrameLayout(activity));
        binder.titleViewId = title.getId();
        binder.descriptionViewId = description.getId();
        binder.ctaViewId = callToAction.getId();
        binder.sponsoredViewId = sponsored.getId();
        binder.iconViewId = icon.getId();
        binder.ratingBarViewId = rating.getId();
        binder.mediaContainerViewId = media.getId();
        binder.adChoiceViewId = adChoice.getId();
        nativeAd.setInMobiViewBinder(binder);

        adapter.loadNativeAd(activity, response, false, INDEX, nativeAd);
        runMainLooper();
        // heard was cleared by the step before, so it holds only this load's callbacks.
        if (heard.contains("onNativeAdLoadSuccess")) {
            // The icon is read off the main thread; give it a moment, as an app's screen would.
            for (int i = 0; i < 50 && icon.getDrawable() == null; i++) {
                sleep();
                runMainLooper();
            }
            print("  app sees: " + title.getText() + " / " + description.getText() + " / [" + callToAction.getText() + "] / "
                    + sponsored.getText() + "; rating " + (rating.getVisibility() == View.VISIBLE ? rating.getRating() : "hidden")
                    + "; icon " + (icon.getDrawable() != null ? "arrived" : "missing")
                    + "; media " + media.getChildCount() + ", AdChoices " + adChoice.getChildCount() + "; tap the title");
            // A tap on the title prints the click callback.
            title.performClick();
        }
    }

    /**
     * Generic so callers keep the concrete view type without a cast.
     */
    private static <T extends View> T add(LinearLayout parent, T view) {
        view.setId(View.generateViewId());
        parent.addView(view);
        return view;
    }

    private static CharSequence text(View root, int id) {
        // The id must name a TextView under root; the binder's layout supplies both ids used here.
        return ((TextView) root.findViewById(id)).getText();
    }

    /** Lets the main looper's clock run, as an app's main thread would, so the SDK's answers arrive. */
    private static void runMainLooper() {
        // One second of main-looper time, far more than the SDK's answer delay of about 100 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void sleep() {
        try {
            // A real wall-clock pause lets the icon-loading thread make progress, since idleFor
            // moves only the looper's clock.
            Thread.sleep(20);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that catching the exception cleared.
            Thread.currentThread().interrupt();
        }
    }

    /** One full-screen format: load; where it loaded, show; then destroy. */
    private void format(String title, Runnable load, Runnable show, Runnable destroy) {
        step(title);
        load.run();
        runMainLooper();
        // Show only runs when the load succeeded in this step; destroy always runs, even after a
        // failed load.
        if (heard.contains("onLoadSuccess")) {
            show.run();
            runMainLooper();
        }
        destroy.run();
    }

    private void step(String title) {
        // Clearing here makes heard reflect only the current step's callbacks.
        heard.clear();
        print(title);
    }

    private static void print(String line) {
        System.out.println(line);
    }

    /** A listener of the given type that prints each callback with its arguments. */
    private <T> T printer(final Class<T> type) {
        // Every listener method answers null, which suits the void callbacks these listeners
        // declare.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            heard.add(method.getName());
            // Prints the listener's simple name, the method and its arguments, or "()" for a call
            // with none.
            print("  " + type.getSimpleName() + "." + method.getName() + (args == null ? "()" : Arrays.toString(args)));
            return null;
        }));
    }
}
