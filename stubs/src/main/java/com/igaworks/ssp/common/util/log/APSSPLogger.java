/* Stand-in for the mediation layer (the host program that loads adapters); not the real one. */
package com.igaworks.ssp.common.util.log;

import android.util.Log;

/** Writes the adapter's log lines through android.util.Log with the placement id and thread name. */
public final class APSSPLogger {
    private static final String TAG = "APSSP";

    private APSSPLogger() {
    }

    private static String line(String placementId, Thread thread, String message) {
        return "[" + placementId + "][" + thread.getName() + "] " + message;
    }

    public static void d(String placementId, Thread thread, String message) {
        Log.d(TAG, line(placementId, thread, message));
    }

    public static void d(Thread thread, String message) {
        Log.d(TAG, line(null, thread, message));
    }

    public static void i(String placementId, Thread thread, String message) {
        Log.i(TAG, line(placementId, thread, message));
    }

    public static void e(String placementId, Thread thread, String message) {
        Log.e(TAG, line(placementId, thread, message));
    }

    public static void exception(Thread thread, Throwable throwable) {
        Log.e(TAG, line(null, thread, String.valueOf(throwable)), throwable);
    }
}
