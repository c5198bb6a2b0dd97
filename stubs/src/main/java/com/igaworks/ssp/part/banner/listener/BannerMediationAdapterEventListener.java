/* Stand-in for the mediation layer (the host program that loads adapters); not the real one. */
package com.igaworks.ssp.part.banner.listener;

public interface BannerMediationAdapterEventListener {
    void onSuccess(int mediationIndex);

    void onFail(int mediationIndex, String message);

    void onClick();
}
