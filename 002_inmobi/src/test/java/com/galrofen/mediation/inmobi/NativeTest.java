/*
 * Checks native ads two ways: into an AdPopcornSSPNativeAd whose own child views are named by an
 * InMobiViewBinder, and into an AdPopcornSSPNativeAdView that inflates a MediationViewBinder
 * layout. setUpNative builds the container, its views and the binder before every test; each load
 * then runs the looper for 300 ms and the test reads the recorded callbacks and the filled views.
 * Failures carry a code as second argument: 0 for an init error, 2 for a load failure and 3 for a
 * missing binder. Taps on bound views are reported as clicks until destroyNativeAd.
 */
package com.galrofen.mediation.inmobi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.igaworks.ssp.part.nativead.AdPopcornSSPNativeAd;
import com.igaworks.ssp.part.nativead.AdPopcornSSPNativeAdView;
import com.igaworks.ssp.part.nativead.binder.InMobiViewBinder;
import com.igaworks.ssp.part.nativead.binder.MediationViewBinder;
import com.igaworks.ssp.part.nativead.listener.NativeAdMediationAdapterEventListener;

import org.junit.Before;
import org.junit.Test;

/** Jobs 7 and 8: native ads in the app's own container and as a view inflated from a layout. */
public class NativeTest extends AdapterTestBase {
    /**
     * The same container and views serve every load in a test, so a later load refills them.
     */
    private AdPopcornSSPNativeAd container;
    private TextView title;
    private TextView description;
    private Button callToAction;
    private TextView sponsored;
    private ImageView icon;
    private RatingBar rating;
    private FrameLayout media;
    private FrameLayout adChoice;

    @Before
    public void setUpNative() {
        adapter.setNativeMediationAdapterEventListener(recorder(NativeAdMediationAdapterEventListener.class));
        container = new AdPopcornSSPNativeAd(context);
        LinearLayout views = new LinearLayout(context);
        container.addView(views);
        InMobiViewBinder binder = new InMobiViewBinder();
        // Each binder id is the generated id of a view just added under the container, which is
        // how the adapter finds the view to fill.
        binder.titleViewId = add(views, title = new TextView(context));
        binder.descriptionViewId = add(views, description = new TextView(context));
        binder.ctaViewId = add(views, callToAction = new Button(context));
        binder.sponsoredViewId = add(views, sponsored = new TextView(context));
        binder.iconViewId = add(views, icon = new ImageView(context));
        binder.ratingBarViewId = add(views, rating = new RatingBar(context));
        binder.mediaContainerViewId = add(views, media = new FrameLayout(context));
        binder.adChoiceViewId = add(views, adChoice = new FrameLayout(context));
        container.setInMobiViewBinder(binder);
    }

    private static int add(LinearLayout parent, View view) {
        // generateViewId gives an id that does not clash with resource ids, so each view is found
        // by its own id.
        view.setId(View.generateViewId());
        parent.addView(view);
        return view.getId();
    }

    private void load(String account, String placement) {
        adapter.loadNativeAd(context, response(account, placement), false, INDEX, container);
        advance(300);
    }

    @Test
    public void fillsTheAppsViewsAndRegistersThemForTracking() {
        load(ACCOUNT, PLACEMENT);
        // The impression is reported during the load, right after success, with no further call
        // from the test.
        assertEquals(list("onNativeAdLoadSuccess[1]", "onImpression"), calls);
        // The SDK's test answer builds every text from the placement, here 1001.
        assertEquals("Ad 1001", title.getText().toString());
        assertEquals("Placeholder ad for placement 1001", description.getText().toString());
        assertEquals("Open 1001", callToAction.getText().toString());
        assertEquals("Advertiser 1001", sponsored.getText().toString());
        assertEquals(View.VISIBLE, rating.getVisibility());
        // Placement 1001 answers with a rating of 5, so the bar is shown and set.
        assertEquals(5f, rating.getRating(), 0f);
        // Media and AdChoices containers each receive exactly one child view from the ad.
        assertEquals(1, media.getChildCount());
        assertEquals(1, adChoice.getChildCount());

        // A tap on the call-to-action view is reported as onClicked.
        callToAction.performClick();
        assertEquals(list("onNativeAdLoadSuccess[1]", "onImpression", "onClicked"), calls);

        // The icon is read off the main thread and set when its answer reaches the main looper.
        long end = System.currentTimeMillis() + 10_000;
        // Polls with a ten-second wall-clock limit because the icon loads on another thread; each
        // 10 ms advance lets a posted result reach the main looper.
        while (icon.getDrawable() == null && System.currentTimeMillis() < end) {
            advance(10);
        }
        assertNotNull("icon arrived", icon.getDrawable());

        // After destroy a tap on the same view is no longer reported, so the list stays at 3.
        adapter.destroyNativeAd();
        callToAction.performClick();
        assertEquals("no clicks after destroy", 3, calls.size());
    }

    @Test
    public void aRatingOfZeroHidesTheRatingBar() {
        // Placement 1002 answers with a rating of 0, which hides the bar with GONE.
        load(ACCOUNT, "1002");
        assertEquals(View.GONE, rating.getVisibility());
    }

    @Test
    public void reportsInitErrorAsCode0AndLoadFailureAsCode2() {
        // Both loads run in one test; each advances the looper before the next starts, so the two
        // failures are recorded in this order.
        load("", PLACEMENT);
        load(ACCOUNT, "0");
        assertEquals(list("onNativeAdLoadFailed[1, 0, InMobi account id is missing]",
                "onNativeAdLoadFailed[1, 2, No ad for invalid placement id 0]"), calls);
    }

    @Test
    public void failsWithCode3WithoutABinder() {
        // Without a binder both container kinds fail with code 3, each with its own message.
        container.setInMobiViewBinder(null);
        load(ACCOUNT, PLACEMENT);
        AdPopcornSSPNativeAdView view = new AdPopcornSSPNativeAdView(context);
        adapter.loadNativeAd(context, response(), false, INDEX, view);
        advance(300);
        assertEquals(list("onNativeAdLoadFailed[1, 3, viewBinder is null]",
                "onNativeAdLoadFailed[1, 3, MediationViewBinder is null]"), calls);
    }

    @Test
    public void inflatesTheBindersLayoutAloneInTheContainer() {
        AdPopcornSSPNativeAdView view = new AdPopcornSSPNativeAdView(context);
        MediationViewBinder binder = new MediationViewBinder();
        // This platform layout holds two TextViews, text1 and text2, which take the title and
        // body.
        binder.layoutResId = android.R.layout.simple_list_item_2;
        binder.titleViewId = android.R.id.text1;
        binder.bodyViewId = android.R.id.text2;
        view.setMediationViewBinder(binder);

        // Loading twice into the same view checks that the second inflated layout replaces the
        // first, leaving one child.
        for (int load = 0; load < 2; load++) {
            adapter.loadNativeAd(context, response(), false, INDEX, view);
            advance(300);
        }
        assertEquals(list("onNativeAdLoadSuccess[1]", "onImpression", "onNativeAdLoadSuccess[1]", "onImpression"), calls);
        assertEquals("one ad after a second load", 1, view.getChildCount());
        TextView text1 = view.findViewById(android.R.id.text1);
        assertEquals("Ad 1001", text1.getText().toString());
        assertEquals("Placeholder ad for placement 1001", ((TextView) view.findViewById(android.R.id.text2)).getText().toString());

        // A tap on the inflated title counts as a click on the ad.
        text1.performClick();
        assertEquals("onClicked", calls.get(calls.size() - 1));
    }
}
