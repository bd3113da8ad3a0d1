/*
 * Drives the full-screen executors (interstitial, rewarded video, rewarded interstitial and
 * splash) through load and show and checks the event order each reports. Several tests reach into
 * private SDK ad fields by reflection and fire the FullScreenContentCallback by hand to reproduce
 * show and failure paths. Together they cover the empty code seat id (30003), showing before a
 * load (50002) and showing the same ad twice.
 */
package com.tornetra.admoblibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.tornetra.admoblibrary.excuter.AdmobInterstitia;
import com.tornetra.admoblibrary.excuter.AdmobInterstitiaVideo;
import com.tornetra.admoblibrary.excuter.AdmobSplash;
import com.tornetra.admoblibrary.excuter.AdmobVideo;
import com.tornetra.common.base.BaseInterstitial;
import com.tornetra.common.base.BaseSplash;
import com.tornetra.common.base.BaseVideo;
import com.tornetra.common.bean.Network;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.List;

public class FullScreenTest extends AdTestBase {

    @Test
    public void interstitialShowsOnAnActivity() {
        BaseInterstitial interstitial = listen(admob.getInterstitial(activity, network));
        interstitial.loadAd();
        runAll();
        assertTrue(interstitial.isLoaded());
        interstitial.show(activity);
        runAll();
        // The expected full-screen order is "loaded", then "impression", "paid" and "closed" once
        // the looper runs.
        assertEquals(List.of("loaded", "impression", "paid", "closed"), events);
    }

    /**
     * Shared by both video kinds, which must report "reward" between "paid" and "closed".
     */
    private void playVideo(BaseVideo video) {
        listen(video).loadAd();
        runAll();
        video.show(activity);
        runAll();
        assertEquals(List.of("loaded", "impression", "paid", "reward", "closed"), events);
    }

    @Test
    public void rewardedVideoRewards() {
        BaseVideo video = admob.getVideo(activity, network);
        assertEquals(AdmobVideo.class, video.getClass());
        playVideo(video);
    }

    @Test
    public void rewardedInterstitialRewards() {
        // Seat type "7" selects AdmobInterstitiaVideo; type "1" in the test above gives
        // AdmobVideo.
        BaseVideo video = admob.getVideo(activity, new Network(AD_UNIT_ID, "7", 1.5));
        assertEquals(AdmobInterstitiaVideo.class, video.getClass());
        playVideo(video);
    }

    @Test
    public void splashDismissalIsASkip() {
        BaseSplash splash = listen(admob.getSplash(activity, network));
        splash.loadAd();
        runAll();
        // Calling loadAd again on a splash that is already loaded is expected to report a second
        // "loaded" straight away.
        splash.loadAd();
        splash.show();
        runAll();
        // A splash reports its dismissal as "skip" where the other kinds say "closed".
        assertEquals(List.of("loaded", "loaded", "impression", "paid", "skip"), events);
    }

    @Test
    public void splashDestroyedWhileShowingLetsTheNextOneShow() throws Exception {
        BaseSplash first = admob.getSplash(activity, network);
        first.loadAd();
        runAll();
        Field held = AdmobSplash.class.getDeclaredField("appOpenAd");
        held.setAccessible(true);
        ((AppOpenAd) held.get(first)).getFullScreenContentCallback().onAdShowedFullScreenContent();
        first.destroyAd();
        BaseSplash next = listen(admob.getSplash(activity, network));
        next.loadAd();
        runAll();
        next.show();
        runAll();
        assertEquals(List.of("loaded", "impression", "paid", "skip"), events);
    }

    @Test
    public void emptyCodeSeatIdFailsTheLoad() {
        // An empty first Network argument is expected to fail every full-screen kind, the "7"
        // video included, with code 30003.
        Network noSeat = new Network("", "1", 1.5);
        listen(admob.getInterstitial(activity, noSeat)).loadAd();
        listen(admob.getVideo(activity, noSeat)).loadAd();
        listen(admob.getVideo(activity, new Network("", "7", 1.5))).loadAd();
        listen(admob.getSplash(activity, noSeat)).loadAd();
        runAll();
        assertEquals(List.of("failed 30003", "failed 30003", "failed 30003", "failed 30003"), events);
    }

    @Test
    public void showBeforeLoadOrASecondShowReportsTheShowError() {
        listen(admob.getVideo(activity, network)).show(activity);
        listen(admob.getVideo(activity, new Network(AD_UNIT_ID, "7", 1.5))).show(activity);
        BaseInterstitial interstitial = listen(admob.getInterstitial(activity, network));
        interstitial.show(activity);
        interstitial.loadAd();
        runAll();
        // The second show of an ad that has already been shown is expected to give "show_error 1",
        // not the 50002 of a show before load, and to arrive after the first show's "closed"; the
        // ad then counts as not loaded.
        interstitial.show(activity);
        interstitial.show(activity);
        runAll();
        assertEquals(List.of("show_error 50002", "show_error 50002", "show_error 50002",
                "loaded", "impression", "paid", "closed", "show_error 1"), events);
        assertFalse(interstitial.isLoaded());
    }

    @Test
    public void showFailureDropsTheAd() throws Exception {
        BaseInterstitial interstitial = listen(admob.getInterstitial(activity, network));
        interstitial.loadAd();
        runAll();
        Field held = AdmobInterstitia.class.getDeclaredField("interstitialAd");
        held.setAccessible(true);
        // The callback is taken from the private interstitialAd field so that a click and a show
        // failure can be fired directly.
        FullScreenContentCallback callback = ((InterstitialAd) held.get(interstitial)).getFullScreenContentCallback();
        callback.onAdClicked();
        // The failure's AdError code is passed through as the event code, giving "show_error 3",
        // and the ad is dropped.
        callback.onAdFailedToShowFullScreenContent(new AdError(3, "no fill"));
        assertEquals(List.of("loaded", "clicked", "show_error 3"), events);
        assertFalse(interstitial.isLoaded());
    }

    @Test
    public void splashShowWithoutAnAdReportsTheErrorAndTheTimeReached() {
        // Without a load, the splash's show is expected to report 50002 and then "time_reach"
        // synchronously, with no looper run.
        listen(admob.getSplash(activity, network)).show();
        assertEquals(List.of("show_error 50002", "time_reach"), events);
    }
}
