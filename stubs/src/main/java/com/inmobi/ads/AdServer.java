/* Stand-in for the InMobi SDK (an ad service): serves a placeholder ad on this machine; not the real SDK. */
package com.inmobi.ads;

import android.os.Handler;
import android.os.Looper;

import com.inmobi.sdk.InMobiSdk;

/** The stand-in's ad server: answers each request on the main looper after the round-trip delay. */
final class AdServer {
    private AdServer() {
    }

    static void answer(Runnable answer) {
        new Handler(Looper.getMainLooper()).postDelayed(answer, InMobiSdk.ANSWER_DELAY_MS);
    }

    /** Only a positive placement id is served; any other gets this reason, or null when served. */
    static InMobiAdRequestStatus refusal(long placementId) {
        // Any positive id fills, unlike real servers.
        return placementId > 0 ? null : new InMobiAdRequestStatus("No ad for invalid placement id " + placementId);
    }
}
