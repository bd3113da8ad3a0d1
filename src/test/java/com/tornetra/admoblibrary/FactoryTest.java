/*
 * Checks which executor class each factory method returns, depending on the static automated-test
 * flag. Only the banner is expected to be swapped for a mock when the flag is on.
 */
package com.tornetra.admoblibrary;

import static org.junit.Assert.assertEquals;

import com.tornetra.admoblibrary.excuter.AdmobBanner;
import com.tornetra.admoblibrary.excuter.AdmobInterstitia;
import com.tornetra.admoblibrary.excuter.AdmobNative;
import com.tornetra.admoblibrary.excuter.AdmobSplash;
import com.tornetra.admoblibrary.excuter.AdmobVideo;
import com.tornetra.common.constant.ComConstants;
import com.tornetra.mock_util.admob.MockBannerAd;

import org.junit.After;
import org.junit.Test;

public class FactoryTest extends AdTestBase {

    /**
     * The flag is static and lives for the whole process, so it is reset after each test to keep
     * it from leaking into the next one.
     */
    @After
    public void automatedTestsOff() {
        ComConstants.AUTOMATIC_TEST_STATUS = false;
    }

    @Test
    public void keepsTheRealExecutorsWhenOff() {
        assertEquals(AdmobBanner.class, admob.getBanner(activity, network, 0, 0).getClass());
        assertEquals(AdmobInterstitia.class, admob.getInterstitial(activity, network).getClass());
    }

    @Test
    public void whenOnAMockFoundByNameReplacesTheExecutor() {
        // With the flag on, getBanner is expected to return MockBannerAd, while interstitial,
        // splash, video and native keep their real executors.
        ComConstants.AUTOMATIC_TEST_STATUS = true;
        assertEquals(MockBannerAd.class, admob.getBanner(activity, network, 0, 0).getClass());
        assertEquals(AdmobInterstitia.class, admob.getInterstitial(activity, network).getClass());
        assertEquals(AdmobSplash.class, admob.getSplash(activity, network).getClass());
        assertEquals(AdmobVideo.class, admob.getVideo(activity, network).getClass());
        assertEquals(AdmobNative.class, admob.getNative(activity, network, 0).getClass());
    }
}
