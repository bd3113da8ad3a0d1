/*
 * Acts as a host app end to end: it loads the adapter by class name, initialises it with a test
 * device, and runs each ad kind in turn. Each ad is driven through the host calls (banner, native
 * with a full view binding, interstitial, both video kinds and splash), and every event is printed
 * as it arrives. A closing interstitial without a code seat id shows the failure path. It asserts
 * nothing and runs everything on the Robolectric main looper, flushing it after each call that
 * starts asynchronous work.
 */
package com.tornetra.example;

import static org.robolectric.shadows.ShadowLooper.runUiThreadTasksIncludingDelayedTasks;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornetra.common.base.BaseBanner;
import com.tornetra.common.base.BaseInterstitial;
import com.tornetra.common.base.BaseNative;
import com.tornetra.common.base.BaseNativeViewHolder;
import com.tornetra.common.base.BaseSplash;
import com.tornetra.common.base.BaseVideo;
import com.tornetra.common.bean.AdNativeInfo;
import com.tornetra.common.bean.AdSourceConfig;
import com.tornetra.common.bean.Network;
import com.tornetra.common.bean.TAdNativeInfo;
import com.tornetra.common.interfacz.IBaseAdSummary;
import com.tornetra.common.interfacz.TAdListener;
import com.transsion.core.CoreUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The host's part, as a host app does it under Robolectric: loads the adapter by its class name,
 * drives each ad kind through the host's calls and prints every event it receives. Not a test:
 * run it with {@code mvn -q test -Dtest=HostExample}.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
    private static final String AD_UNIT_ID = "ca-app-pub-1234567890123456/1234567890";
    /**
     * Holds the detail of the most recent event from any ad, which is how the native batch is
     * picked up after loading.
     */
    private static Object lastDetail;

    private static TAdListener print(String kind) {
        return (event, detail) -> {
            lastDetail = detail;
            // A list prints as its size ("native: loaded 2 ads"), a single native info as its
            // quoted title, null as nothing, and anything else through its toString, such as an
            // error code object.
            System.out.println(kind + ": " + event + (detail instanceof List ? " " + ((List<?>) detail).size() + " ads"
                    : detail instanceof TAdNativeInfo ? " \"" + ((TAdNativeInfo) detail).getTitle() + "\""
                    : detail == null ? "" : " " + detail));
        };
    }

    @Test
    public void run() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        CoreUtil.init(app);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout screen = new LinearLayout(activity);
        screen.setOrientation(LinearLayout.VERTICAL);
        activity.setContentView(screen);

        // Reflection, as a host does it: the class needs a public no-argument constructor and must
        // implement IBaseAdSummary.
        IBaseAdSummary admob = (IBaseAdSummary) Class.forName("com.tornetra.admoblibrary.check.ExistsCheck")
                .getDeclaredConstructor().newInstance();
        AdSourceConfig config = new AdSourceConfig();
        config.isInitAdMob = true;
        config.testDevice = true;
        admob.init(app, config);
        // Init finishes on the looper, so it is flushed before any ad is requested.
        runUiThreadTasksIncludingDelayedTasks();
        Network network = new Network(AD_UNIT_ID, "1", 1.5);

        BaseBanner<?> banner = admob.getBanner(activity, network, 0, 0);
        banner.setListener(print("banner"));
        banner.loadAd();
        runUiThreadTasksIncludingDelayedTasks();
        // The banner view goes on screen before show().
        screen.addView(banner.getBannerView());
        banner.show();
        runUiThreadTasksIncludingDelayedTasks();
        // Destroyed once its events are printed, before the next ad kind starts.
        banner.destroyAd();

        BaseNative nativeAds = admob.getNative(activity, network, 0);
        nativeAds.setListener(print("native"));
        nativeAds.setAdCount(2);
        nativeAds.setChoicesPosition(1);
        nativeAds.loadAd();
        runUiThreadTasksIncludingDelayedTasks();
        // This relies on the native load's last event being "loaded" with its batch; any other
        // detail makes the cast fail.
        TAdNativeInfo ad = ((List<TAdNativeInfo>) lastDetail).get(0);
        BaseNativeViewHolder holder = admob.getNativeViewHolder();
        FrameLayout container = new FrameLayout(activity);
        // The container is fetched before the content is built; the holder fills it as the setters
        // below run.
        View adView = holder.getContainer(ad, container);
        LinearLayout content = new LinearLayout(activity);
        TextView headline = new TextView(activity);
        headline.setText(ad.getTitle());
        TextView body = new TextView(activity);
        body.setText(ad.getDescription());
        Button callToAction = new Button(activity);
        callToAction.setText(ad.getAdCallToAction());
        // The holder returns a plain View, cast here to ImageView so the ad's icon can be set on
        // it.
        View icon = holder.getIconView(activity);
        ((ImageView) icon).setImageDrawable(ad.getIcon().getDrawable());
        View media = holder.getMediaView(activity, ad);
        for (View view : new View[]{icon, headline, body, media, callToAction}) {
            content.addView(view);
        }
        holder.addContentView(content);
        holder.setHeadlineView(headline);
        holder.setBodyView(body);
        holder.setCallToActionView(callToAction);
        holder.setIconView(icon);
        holder.setMediaView(media);
        // setNativeAd comes last, after every asset view has been set, as in the render test's
        // bind.
        holder.setNativeAd(ad);
        // Registered on the outer FrameLayout, with the call-to-action button as the only
        // clickable view listed.
        nativeAds.registerViewForInteraction(container, List.of(callToAction), (AdNativeInfo) ad);
        container.addView(adView);
        System.out.println("native: shows \"" + headline.getText() + "\"");
        screen.addView(container);
        // The click on the call to action is expected to print "clicked".
        callToAction.performClick();
        runUiThreadTasksIncludingDelayedTasks();

        BaseInterstitial interstitial = admob.getInterstitial(activity, network);
        interstitial.setListener(print("interstitial"));
        interstitial.loadAd();
        runUiThreadTasksIncludingDelayedTasks();
        interstitial.show(activity);
        runUiThreadTasksIncludingDelayedTasks();

        // Seat type "1" gives the rewarded video executor and "7" the rewarded interstitial one.
        for (String seatType : new String[]{"1", "7"}) {
            BaseVideo video = admob.getVideo(activity, new Network(AD_UNIT_ID, seatType, 1.5));
            video.setListener(print(seatType.equals("7") ? "rewarded interstitial" : "rewarded video"));
            video.loadAd();
            runUiThreadTasksIncludingDelayedTasks();
            video.show(activity);
            runUiThreadTasksIncludingDelayedTasks();
        }

        BaseSplash splash = admob.getSplash(activity, network);
        splash.setListener(print("splash"));
        splash.loadAd();
        runUiThreadTasksIncludingDelayedTasks();
        // A splash's dismissal is expected to be printed as "skip", not "closed".
        splash.show();
        runUiThreadTasksIncludingDelayedTasks();

        // An empty code seat id is expected to print "failed" together with its error code, 30003
        // in the full-screen tests.
        BaseInterstitial noSeat = admob.getInterstitial(activity, new Network("", "1", 1.5));
        noSeat.setListener(print("interstitial without a code seat id"));
        noSeat.loadAd();
        runUiThreadTasksIncludingDelayedTasks();
    }
}
