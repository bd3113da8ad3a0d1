/*
 * Checks the banner executor: events around load and show, how size types map to AdMob sizes,
 * collapsing on an Activity versus an Application context, and the extras a collapsible request
 * carries.
 */
package com.tornetra.admoblibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.tornetra.admoblibrary.util.PlatformUtil;
import com.tornetra.common.base.BaseBanner;

import org.junit.Test;

import java.util.List;

public class BannerTest extends AdTestBase {

    @Test
    public void loadsThenReportsImpressionAndPaidValueOnScreen() {
        BaseBanner<?> banner = listen(admob.getBanner(activity, network, 0, 0));
        banner.loadAd();
        runAll();
        assertEquals(List.of("loaded"), events);
        // The view is attached to the Activity before show(), the on-screen case in which the test
        // expects "impression" and "paid" to follow.
        activity.setContentView(banner.getBannerView());
        banner.show();
        runAll();
        assertEquals(List.of("loaded", "impression", "paid"), events);
        assertEquals(View.VISIBLE, banner.getBannerView().getVisibility());
    }

    /**
     * Builds a banner of the given size type and reads the size its AdView holds after loadAd; the
     * last getBanner argument stays 0, as in the non-collapsible tests.
     */
    private AdSize sizeOf(int bannerSize) {
        BaseBanner<?> banner = admob.getBanner(activity, network, bannerSize, 0);
        banner.loadAd();
        return ((AdView) banner.getBannerView()).getAdSize();
    }

    @Test
    public void mapsSizeTypesToAdSizes() {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        AdSize adaptive = sizeOf(0);
        assertNotSame(AdSize.BANNER, adaptive);
        // The adaptive size is expected to span the full screen width in dp: for example, 1080 px
        // at density 2.625 gives (int) 411.43 = 411.
        assertEquals((int) (metrics.widthPixels / metrics.density), adaptive.getWidth());
        assertSame(AdSize.LARGE_BANNER, sizeOf(1));
        assertSame(AdSize.MEDIUM_RECTANGLE, sizeOf(2));
        // Size type 3 is expected to map to the same LARGE_BANNER as type 1.
        assertSame(AdSize.LARGE_BANNER, sizeOf(3));
        assertSame(AdSize.BANNER, sizeOf(4));
    }

    @Test
    public void collapsesOnlyOnAnActivity() {
        // Last argument 1 on an Activity: after a click, destroyFoldAd is expected to return true,
        // with no "closed" event.
        BaseBanner<?> folding = listen(admob.getBanner(activity, network, 4, 1));
        folding.loadAd();
        runAll();
        folding.getBannerView().performClick();
        assertTrue(folding.destroyFoldAd());

        // The same request on the Application context is expected to give false from
        // destroyFoldAd, and its click to end in "clicked" followed by "closed", as the event list
        // below shows.
        BaseBanner<?> standard = listen(admob.getBanner(app, network, 4, 1));
        standard.loadAd();
        runAll();
        standard.getBannerView().performClick();
        assertFalse(standard.destroyFoldAd());
        assertEquals(List.of("loaded", "clicked", "loaded", "clicked", "closed"), events);
    }

    @Test
    public void collapsibleRequestAsksForTopOrBottom() {
        // Position 0 adds no AdMob extras at all; 1 and 2 set "collapsible" to "top" and "bottom",
        // and each request is expected to get its own request id.
        assertNull(PlatformUtil.createCollapsibleAdRequest(0).getNetworkExtrasBundle(AdMobAdapter.class));
        Bundle top = PlatformUtil.createCollapsibleAdRequest(1).getNetworkExtrasBundle(AdMobAdapter.class);
        Bundle bottom = PlatformUtil.createCollapsibleAdRequest(2).getNetworkExtrasBundle(AdMobAdapter.class);
        assertEquals("top", top.getString("collapsible"));
        assertEquals("bottom", bottom.getString("collapsible"));
        assertNotEquals(top.getString("collapsible_request_id"), bottom.getString("collapsible_request_id"));
    }
}
