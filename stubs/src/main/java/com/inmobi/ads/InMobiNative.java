/* Stand-in for the InMobi SDK (an ad service): serves a placeholder ad on this machine; not the real SDK. */
package com.inmobi.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.inmobi.ads.listeners.NativeAdEventListener;
import com.inmobi.media.ads.nativeAd.InMobiNativeViewData;

/** A placeholder native ad built from its placement id. */
public class InMobiNative {

    /** An image asset of the ad, fetched by the app from its URL. */
    public static final class Image {
        private final String url;

        Image(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }

    private final Context context;
    private final long placementId;
    private NativeAdEventListener listener;
    private View mediaView;
    private View adChoiceIcon;

    public InMobiNative(Context context, long placementId, NativeAdEventListener listener) {
        this.context = context;
        this.placementId = placementId;
        this.listener = listener;
    }

    public void load() {
        AdServer.answer(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                InMobiAdRequestStatus refusal = AdServer.refusal(placementId);
                if (refusal == null) {
                    listener.onAdLoadSucceeded(InMobiNative.this, new AdMetaInfo());
                } else {
                    listener.onAdLoadFailed(InMobiNative.this, refusal);
                }
            }
        });
    }

    /**
     * The title, description, button text and advertiser name are fixed texts built from the
     * placement id in this stub, unlike the SDK, which returns the text of the ad it loaded.
     */
    public String getAdTitle() {
        return "Ad " + placementId;
    }

    public String getAdDescription() {
        return "Placeholder ad for placement " + placementId;
    }

    public String getCtaText() {
        return "Open " + placementId;
    }

    public String getAdvertiserName() {
        return "Advertiser " + placementId;
    }

    /** From 0 to 5; 0 means the ad has no rating. */
    public float getAdRating() {
        // This stub derives the rating from the placement id rather than from a loaded ad:
        // placement 13 gives 13 % 6 = 1.
        return placementId % 6;
    }

    public Image getAdIcon() {
        return new Image(InMobiNative.class.getResource("icon.png").toString());
    }

    public View getMediaView() {
        if (mediaView == null) {
            mediaView = solidView(Color.rgb(0x43, 0xA0, 0x47));
        }
        return mediaView;
    }

    public View getAdChoiceIcon() {
        if (adChoiceIcon == null) {
            adChoiceIcon = solidView(Color.rgb(0x75, 0x75, 0x75));
        }
        return adChoiceIcon;
    }

    private View solidView(int color) {
        View view = new View(context);
        view.setBackgroundColor(color);
        return view;
    }

    /** Reports the impression, and a click whenever one of the given views is tapped. */
    public void registerViewForTracking(InMobiNativeViewData viewData) {
        for (View view : viewData.getTrackedViews()) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clicked) {
                    if (listener != null) {
                        listener.onAdClicked(InMobiNative.this);
                    }
                }
            });
        }
        AdServer.answer(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdImpression(InMobiNative.this);
                }
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
