/*
 * Checks the native view holder: binding a loaded ad into a NativeAdView, click and impression
 * events, and the cache of bound views that the holder reuses per ad. The holder keeps bound views
 * until destroy() clears them, and isCachedAdView tells whether the last getContainer call reused
 * one.
 */
package com.tornetra.admoblibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.tornetra.admoblibrary.util.PlatformUtil;
import com.tornetra.common.base.BaseNative;
import com.tornetra.common.base.BaseNativeViewHolder;
import com.tornetra.common.bean.AdNativeInfo;
import com.tornetra.common.bean.TAdNativeInfo;

import org.junit.Test;

import java.util.List;

public class NativeRenderTest extends AdTestBase {
    /**
     * JUnit creates a new instance for each test, so each test starts with an empty holder.
     */
    private final BaseNativeViewHolder holder = admob.getNativeViewHolder();

    /**
     * Binds in the order the holder is used here: container first, then the content and asset
     * views, with setNativeAd last; one TextView serves as both headline and call to action.
     */
    private View bind(TAdNativeInfo ad) {
        View view = holder.getContainer(ad, new FrameLayout(activity));
        TextView headline = new TextView(activity);
        headline.setText(ad.getTitle());
        holder.addContentView(headline);
        holder.setHeadlineView(headline);
        holder.setCallToActionView(headline);
        holder.setNativeAd(ad);
        return view;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void bindsTheAdThenReusesItsCachedView() {
        BaseNative natives = listen(admob.getNative(activity, network, 0));
        natives.loadAd();
        runAll();
        // The first detail is the loaded batch; its first ad is the one bound.
        TAdNativeInfo ad = ((List<TAdNativeInfo>) details.get(0)).get(0);
        View view = bind(ad);
        natives.registerViewForInteraction((NativeAdView) view, List.of(), (AdNativeInfo) ad);
        assertTrue(view instanceof NativeAdView);
        assertFalse(holder.isCachedAdView());
        activity.setContentView(view);
        ((NativeAdView) view).getChildAt(0).performClick();
        assertEquals(List.of("loaded", "impression", "paid", "clicked"), events);
        // Index 1 is the detail of "impression" and index 3 that of "clicked"; both must be the
        // same ad object.
        assertSame(ad, details.get(1));
        assertSame(ad, details.get(3));

        // Asking again for the same ad is expected to return the cached view and flag it as
        // cached.
        assertSame(view, holder.getContainer(ad, new FrameLayout(activity)));
        assertTrue(holder.isCachedAdView());
    }

    @Test
    public void keepsTheLastFiveBoundViewsUntilDestroyed() {
        BaseNative natives = admob.getNative(activity, network, 0);
        TAdNativeInfo[] ads = new TAdNativeInfo[6];
        View[] views = new View[6];
        for (int i = 0; i < 6; i++) {
            // Converts ads built directly, with no load, so no events are involved.
            ads[i] = PlatformUtil.convertNativeAd(new NativeAd(AD_UNIT_ID, i, null), 0, 0, natives);
            views[i] = bind(ads[i]);
        }
        assertNotSame(views[0], holder.getContainer(ads[0], new FrameLayout(activity)));
        assertFalse(holder.isCachedAdView());
        assertSame(views[1], holder.getContainer(ads[1], new FrameLayout(activity)));
        assertTrue(holder.isCachedAdView());

        holder.destroy();
        assertNotSame(views[1], holder.getContainer(ads[1], new FrameLayout(activity)));
        assertFalse(holder.isCachedAdView());
    }
}
