/* Stand-in for the mediation layer (the host program that loads adapters); not the real one. */
package com.igaworks.ssp.part.nativead.binder;

import android.view.View;

/** A native ad layout and the ids of its views; 0 means not bound. */
public class MediationViewBinder {
    public int layoutResId;
    public int titleViewId;
    public int bodyViewId;
    public int callToActionViewId;
    public int sponsoredViewId;
    public int iconViewId;
    public int starRatingViewId;
    public int mediaContainerViewId;
    public int adChoiceContainerViewId;

    /** Hides the optional views, the star rating and the AdChoices container, until they get content. */
    public void hideOptionalViews(View root) {
        hide(root, starRatingViewId);
        hide(root, adChoiceContainerViewId);
    }

    private static void hide(View root, int id) {
        View view = id != 0 ? root.findViewById(id) : null;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }
}
