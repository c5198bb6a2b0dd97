/* Stand-in for the InMobi SDK (an ad service): serves a placeholder ad on this machine; not the real SDK. */
package com.inmobi.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.inmobi.ads.listeners.BannerAdEventListener;

import java.util.HashMap;

/** A banner view that shows a plain solid-colour placeholder once loaded. */
public class InMobiBanner extends FrameLayout {
    private final long placementId;
    private BannerAdEventListener listener;

    public InMobiBanner(Context context, long placementId) {
        super(context);
        this.placementId = placementId;
        setBackgroundColor(Color.rgb(0x1E, 0x88, 0xE5));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onAdClicked(InMobiBanner.this, new HashMap<Object, Object>());
                }
            }
        });
    }

    /** Sets the banner's size in dp. */
    public void setBannerSize(int widthDp, int heightDp) {
        float density = getResources().getDisplayMetrics().density;
        setLayoutParams(new ViewGroup.LayoutParams(Math.round(widthDp * density), Math.round(heightDp * density)));
    }

    public void setListener(BannerAdEventListener listener) {
        this.listener = listener;
    }

    /**
     * Served locally after a fixed delay; the real SDK fetches over the network and may fail.
     */
    public void load() {
        AdServer.answer(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                InMobiAdRequestStatus refusal = AdServer.refusal(placementId);
                if (refusal == null) {
                    listener.onAdLoadSucceeded(InMobiBanner.this, new AdMetaInfo());
                } else {
                    listener.onAdLoadFailed(InMobiBanner.this, refusal);
                }
            }
        });
    }

    /** Drops the listener and takes the banner out of its container. */
    public void destroy() {
        listener = null;
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
