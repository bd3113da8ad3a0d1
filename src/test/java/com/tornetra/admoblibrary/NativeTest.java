/*
 * Checks native loading through the AdLoader, whose ads arrive 8 seconds apart. One "loaded" event
 * carries the whole batch of converted infos, and an icon load is expected to report only what
 * arrived within 30 seconds. The tests also cover a bad unit id, destroying during a load, and
 * which objects convertNativeAd accepts.
 */
package com.tornetra.admoblibrary;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.android.gms.ads.nativead.NativeAd;
import com.tornetra.admoblibrary.util.PlatformUtil;
import com.tornetra.common.base.BaseNative;
import com.tornetra.common.bean.Network;
import com.tornetra.common.bean.TAdNativeInfo;

import org.junit.Test;

import java.util.Collections;
import java.util.List;

public class NativeTest extends AdTestBase {

    @Test
    @SuppressWarnings("unchecked")
    public void loadsABatchAsConvertedInfos() {
        BaseNative natives = listen(admob.getNative(activity, network, 0));
        // Two ads are posted at 0 and 8000 ms; runAll runs both, and a single "loaded" event is
        // still expected.
        natives.setAdCount(2);
        natives.loadAd();
        runAll();
        assertEquals(List.of("loaded"), events);
        List<TAdNativeInfo> ads = (List<TAdNativeInfo>) details.get(0);
        assertEquals(2, ads.size());
        for (int i = 0; i < 2; i++) {
            TAdNativeInfo ad = ads.get(i);
            // The stub NativeAd numbers its ads from 1, so index i is expected to have the title
            // "Ad i+1 of" plus the unit id.
            assertEquals("Ad " + (i + 1) + " of " + AD_UNIT_ID, ad.getTitle());
            assertEquals("The body of ad " + (i + 1), ad.getDescription());
            assertEquals("Install", ad.getAdCallToAction());
            assertNotNull(ad.getIcon().getDrawable());
            assertEquals(1, ad.getImageList().size());
            assertNotNull(ad.getImageList().get(0).getUrl());
        }
    }

    @Test
    public void badAdUnitIdFailsWithTheSdkCode() {
        // The SDK's load error code, 1 for this unit id, is expected to be reported unchanged.
        BaseNative natives = listen(admob.getNative(activity, new Network("banner-1", "1", 1.5), 0));
        natives.loadAd();
        runAll();
        assertEquals(List.of("failed 1"), events);
    }

    @Test
    public void iconAdReportsWhatArrivedWithin30Seconds() {
        BaseNative icons = listen(admob.getNative(activity, network, BaseNative.AD_TYPE_ICON));
        icons.setAdCount(5);
        icons.loadAd();
        runAll();
        assertEquals(List.of("loaded"), events);
        // Five ads are asked for and posted at 0, 8000, 16000, 24000 and 32000 ms; only the first
        // four fall within 30 seconds, so four are reported.
        assertEquals(4, ((List<?>) details.get(0)).size());
    }

    @Test
    public void destroyedLoadReportsNothing() {
        BaseNative natives = listen(admob.getNative(activity, network, 0));
        natives.setAdCount(2);
        natives.loadAd();
        // idle() runs only the tasks due now, so just the first ad (delay 0) arrives before
        // destroyAd; the rest, run by runAll, must report nothing.
        shadowOf(getMainLooper()).idle();
        natives.destroyAd();
        runAll();
        assertTrue(events.isEmpty());
    }

    @Test
    public void convertsOnlyNativeAdsAndSeesTheirAssets() {
        BaseNative natives = admob.getNative(activity, network, 0);
        // Anything other than a NativeAd, null included, is expected to convert to null.
        assertNull(PlatformUtil.convertNativeAd(null, 0, 0, natives));
        assertNull(PlatformUtil.convertNativeAd("an ad", 0, 0, natives));
        TAdNativeInfo full = PlatformUtil.convertNativeAd(new NativeAd(AD_UNIT_ID, 0, null), 0, 0, natives);
        assertTrue(full.getNativeAdWrapper().isIconValid());
        assertTrue(full.getNativeAdWrapper().isImageValid());
        // An ad with no icon and an empty image list is expected to be marked invalid for both
        // assets.
        NativeAd bare = new NativeAd(AD_UNIT_ID, 0, null) {
            @Override
            public Image getIcon() {
                return null;
            }

            @Override
            public List<Image> getImages() {
                return Collections.emptyList();
            }
        };
        TAdNativeInfo empty = PlatformUtil.convertNativeAd(bare, 0, 0, natives);
        assertFalse(empty.getNativeAdWrapper().isIconValid());
        assertFalse(empty.getNativeAdWrapper().isImageValid());
    }
}
