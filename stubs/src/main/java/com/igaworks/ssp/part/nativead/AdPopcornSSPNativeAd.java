/* Stand-in for the mediation layer (the host program that loads adapters); not the real one. */
package com.igaworks.ssp.part.nativead;

import android.content.Context;
import android.widget.FrameLayout;

import com.igaworks.ssp.part.nativead.binder.InMobiViewBinder;

/** The app's own native ad container, holding its views and the binder that names their ids. */
public class AdPopcornSSPNativeAd extends FrameLayout {
    private InMobiViewBinder inMobiViewBinder;

    public AdPopcornSSPNativeAd(Context context) {
        super(context);
    }

    public void setInMobiViewBinder(InMobiViewBinder inMobiViewBinder) {
        this.inMobiViewBinder = inMobiViewBinder;
    }

    public InMobiViewBinder getInMobiViewBinder() {
        return inMobiViewBinder;
    }
}
