/* Stand-in for the mediation layer (the host program that loads adapters); not the real one. */
package com.igaworks.ssp.part.video;

public class AdPopcornSSPInterstitialVideoAd {
    private int networkScheduleTimeout;

    /** How long, in ms, the mediation layer waits for this network before it moves on. */
    public void setNetworkScheduleTimeout(int networkScheduleTimeout) {
        this.networkScheduleTimeout = networkScheduleTimeout;
    }

    public int getNetworkScheduleTimeout() {
        return networkScheduleTimeout;
    }
}
