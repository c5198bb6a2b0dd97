/* Stand-in for the InMobi SDK (an ad service): serves a placeholder ad on this machine; not the real SDK. */
package com.inmobi.media.ads.nativeAd;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/** The app's views that show a native ad, handed to the SDK for impression and click tracking. */
public final class InMobiNativeViewData {
    private final List<View> trackedViews;

    private InMobiNativeViewData(List<View> trackedViews) {
        this.trackedViews = trackedViews;
    }

    /** Every view given to the builder, nulls left out. */
    public List<View> getTrackedViews() {
        return trackedViews;
    }

    public static final class Builder {
        private final List<View> views = new ArrayList<>();

        /** parentView is the ad's root; the stand-in tracks only the views set below. */
        public Builder(ViewGroup parentView) {
        }

        public Builder setIconView(View view) {
            return add(view);
        }

        public Builder setTitleView(View view) {
            return add(view);
        }

        public Builder setDescriptionView(View view) {
            return add(view);
        }

        public Builder setCTAView(View view) {
            return add(view);
        }

        public Builder setRatingView(View view) {
            return add(view);
        }

        public Builder setExtraViews(List<? extends View> extraViews) {
            for (View view : extraViews) {
                add(view);
            }
            return this;
        }

        private Builder add(View view) {
            if (view != null) {
                views.add(view);
            }
            return this;
        }

        public InMobiNativeViewData build() {
            return new InMobiNativeViewData(new ArrayList<>(views));
        }
    }
}
