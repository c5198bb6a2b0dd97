/* Stand-in for the InMobi SDK (an ad service): serves a placeholder ad on this machine; not the real SDK. */
package com.inmobi.sdk;

import org.jetbrains.annotations.Nullable;

public interface SdkInitializationListener {
    void onInitializationComplete(@Nullable Error error);
}
