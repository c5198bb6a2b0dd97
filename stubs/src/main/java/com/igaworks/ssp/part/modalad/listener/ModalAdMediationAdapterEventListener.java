/* Stand-in for the mediation layer (the host program that loads adapters); not the real one. */
package com.igaworks.ssp.part.modalad.listener;

public interface ModalAdMediationAdapterEventListener {
    void onLoadFail(int mediationIndex);
}
