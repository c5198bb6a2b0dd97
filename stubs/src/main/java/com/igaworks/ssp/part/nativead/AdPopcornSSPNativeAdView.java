/* Stand-in for the mediation layer (the host program that loads adapters); not the real one. */
package com.igaworks.ssp.part.nativead;

import android.content.Context;
import android.widget.FrameLayout;

import com.igaworks.ssp.part.nativead.binder.MediationViewBinder;

/** A native ad container that the adapter fills with the layout its MediationViewBinder names. */
public class AdPopcornSSPNativeAdView extends FrameLayout {
    private MediationViewBinder mediationViewBinder;

    public AdPopcornSSPNativeAdView(Context context) {
        super(context);
    }

    public void setMediationViewBinder(MediationViewBinder mediationViewBinder) {
        this.mediationViewBinder = mediationViewBinder;
    }

    public MediationViewBinder getMediationViewBinder() {
        return mediationViewBinder;
    }
}
