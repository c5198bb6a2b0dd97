/* Stand-in for the mediation layer (the host program that loads adapters); not the real one. */
package com.igaworks.ssp.common.model;

public class NetworkResponseModel {
    private final MediationModel mediation;

    public NetworkResponseModel(MediationModel mediation) {
        this.mediation = mediation;
    }

    public MediationModel getMediation() {
        return mediation;
    }
}
