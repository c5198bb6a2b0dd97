/* Stand-in for the InMobi SDK (an ad service): serves a placeholder ad on this machine; not the real SDK. */
package com.inmobi.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public final class InMobiSdk {

    public enum LogLevel {
        NONE,
        ERROR,
        DEBUG
    }

    /** Every answer comes on the main looper this long after the call: it stands for the network round trip. */
    public static final long ANSWER_DELAY_MS = 100;

    private static boolean initialized;

    private InMobiSdk() {
    }

    public static void init(Context context, final String accountId, JSONObject consent, final SdkInitializationListener listener) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (accountId == null || accountId.trim().isEmpty()) {
                    listener.onInitializationComplete(new Error("InMobi account id is missing"));
                } else {
                    initialized = true;
                    listener.onInitializationComplete(null);
                }
            }
        }, ANSWER_DELAY_MS);
    }

    public static boolean isSDKInitialized() {
        return initialized;
    }

    /**
     * Fixed here; the real SDK returns the version actually linked.
     */
    public static String getVersion() {
        return "11.4.0";
    }

    /** The stand-in writes no log of its own, so every level is taken and has no effect. */
    public static void setLogLevel(LogLevel level) {
    }
}
