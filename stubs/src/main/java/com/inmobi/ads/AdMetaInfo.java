/* Stand-in for the InMobi SDK (an ad service): serves a placeholder ad on this machine; not the real SDK. */
package com.inmobi.ads;

/** What the SDK tells about a served ad; the adapter passes it on unread. */
public class AdMetaInfo {
}
