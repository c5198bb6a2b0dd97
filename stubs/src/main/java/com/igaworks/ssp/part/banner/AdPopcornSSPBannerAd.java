/* Stand-in for the mediation layer (the host program that loads adapters); not the real one. */
package com.igaworks.ssp.part.banner;

import android.content.Context;
import android.widget.FrameLayout;

/** The app's banner container: the adapter places the network's banner view inside it. */
public class AdPopcornSSPBannerAd extends FrameLayout {
    private int networkScheduleTimeout;
    private boolean autoBgColor;

    public AdPopcornSSPBannerAd(Context context) {
        super(context);
    }

    /** How long, in ms, the mediation layer waits for this network before it moves on. */
    public void setNetworkScheduleTimeout(int networkScheduleTimeout) {
        this.networkScheduleTimeout = networkScheduleTimeout;
    }

    public int getNetworkScheduleTimeout() {
        return networkScheduleTimeout;
    }

    /** When on, the container takes its background colour from the loaded banner. */
    public void setAutoBgColor(boolean autoBgColor) {
        this.autoBgColor = autoBgColor;
    }

    public boolean getAutoBgColor() {
        return autoBgColor;
    }
}
