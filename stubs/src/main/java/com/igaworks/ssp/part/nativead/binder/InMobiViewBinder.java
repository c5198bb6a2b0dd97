/* Stand-in for the mediation layer (the host program that loads adapters); not the real one. */
package com.igaworks.ssp.part.nativead.binder;

/** View ids in the app's native container for each InMobi asset; 0 means not bound. */
public class InMobiViewBinder {
    public int iconViewId;
    public int titleViewId;
    public int descriptionViewId;
    public int ctaViewId;
    public int sponsoredViewId;
    public int ratingBarViewId;
    public int mediaContainerViewId;
    public int adChoiceViewId;
}
