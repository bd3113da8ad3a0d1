/*
 * Registers AdMob as an ad source: it initializes the Mobile Ads SDK through one static state
 * shared by every caller, and builds banner, native, interstitial, splash and video objects for a
 * given network. init may first register this device as a test device, then calls initAdMob. The
 * ad objects also call initAdMob before each load, so they reuse the finished initialization or
 * fail while one is still running. Banner, native, interstitial and splash objects, and most video
 * objects, are wrapped by Factory's mock methods before being returned.
 */
package com.tornetra.admoblibrary.check;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.cloud.sdk.commonutil.util.MD5;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.tornetra.admoblibrary.excuter.AdmobBanner;
import com.tornetra.admoblibrary.excuter.AdmobInterstitia;
import com.tornetra.admoblibrary.excuter.AdmobInterstitiaVideo;
import com.tornetra.admoblibrary.excuter.AdmobNative;
import com.tornetra.admoblibrary.excuter.AdmobSplash;
import com.tornetra.admoblibrary.excuter.AdmobVideo;
import com.tornetra.admoblibrary.holder.NativeAdViewHolder;
import com.tornetra.admoblibrary.mock.Factory;
import com.tornetra.admoblibrary.util.PlatformUtil;
import com.tornetra.common.base.BaseBanner;
import com.tornetra.common.base.BaseInterstitial;
import com.tornetra.common.base.BaseNative;
import com.tornetra.common.base.BaseNativeViewHolder;
import com.tornetra.common.base.BaseQueryPrice;
import com.tornetra.common.base.BaseSplash;
import com.tornetra.common.base.BaseVideo;
import com.tornetra.common.bean.AdMuteStatus;
import com.tornetra.common.bean.AdSourceConfig;
import com.tornetra.common.bean.Network;
import com.tornetra.common.interfacz.IBaseAdSummary;
import com.tornetra.common.utils.AdLogUtil;
import com.transsion.core.CoreUtil;
import com.transsion.core.deviceinfo.DeviceInfo;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * admob ad summary
 */
public class ExistsCheck implements IBaseAdSummary {
    /**
     * Static, so it is shared by init and by every ad object that calls initAdMob; a failure in
     * either path resets it to 0 so a later call can try again.
     */
    private final static AtomicInteger initState = new AtomicInteger(0); // 0 Default uninitialized state, 1 initializing, 2 initialization successful

    @Override
    public void init(Context context, AdSourceConfig adSourceConfig) {
        // While the state is 1 or 2 this returns at once, so the test device setup and the handler
        // assignment below run only while the state is 0.
        if (initState.get() != 0) { //If it is already initialized or initializing, then it is not initialized again
            return;
        }

        // A null config means no SDK initialization and no test device.
        boolean isInitAdmob = adSourceConfig != null && adSourceConfig.isInitAdMob;
        boolean testDevice = adSourceConfig != null && adSourceConfig.testDevice;

        if (testDevice) {
            // Add a test device.
            String deviceId;
            try {
                deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Exception e) {
                e.printStackTrace();
                deviceId = DeviceInfo.getAndroidID();
            }
            // The Android ID is MD5-hashed and upper-cased, and the result is registered as the
            // only test device id; an empty hash skips the request configuration.
            String md5Id = MD5.MD5Encode(deviceId).toUpperCase();
            if (!TextUtils.isEmpty(md5Id)) {
                RequestConfiguration configuration =
                        new RequestConfiguration.Builder()
                                .setTestDeviceIds(Arrays.asList(md5Id))
                                .build();
                MobileAds.setRequestConfiguration(configuration);
            }
        }

        // Copies the config's static handler into PlatformUtil whether or not AdMob is initialized
        // here.
        PlatformUtil.handler = AdSourceConfig.handler;

        AdLogUtil.Log().d("Admob ExistsCheck", "isInitAdmob == " + isInitAdmob);
        if (isInitAdmob) {
            // Passes CoreUtil's application-wide context, not the context given to init.
            initAdMob(CoreUtil.getContext(), new AdmobInitializationListener() {
                @Override
                public void onInitSuccess() {
                    initState.set(2);
                    AdLogUtil.Log().d("Admob ExistsCheck", "Admob ExistsCheck 初始化成功");
                }

                @Override
                public void onInitFailure() {
                    // Resetting to 0 lets a later init call try again.
                    initState.set(0);
                    AdLogUtil.Log().d("Admob ExistsCheck", "Admob ExistsCheck 初始化失败");
                }
            });
        }
    }

    /**
     * Reports success at once when the state is 2, and failure at once when it is 1, so a caller
     * arriving during an initialization gets onInitFailure instead of waiting. Otherwise it sets
     * the state to 1 and starts MobileAds.initialize, whose completion callback sets 2 and
     * notifies the listener. If starting throws, the state goes back to 0 and failure is reported.
     * The listener may be null.
     */
    public static void initAdMob(Context context, AdmobInitializationListener listener) {
        if (initState.get() == 2) { //Already initialized successfully
            if (listener != null) {
                listener.onInitSuccess();
            }
            return;
        }
        if (initState.get() == 1) { //If there is initialization, no initialization will be performed now.
            if (listener != null) {
                listener.onInitFailure();
            }
            return;
        }
        try {
            initState.set(1);
            // The completion callback sets the state to 2 without looking at the per-adapter
            // statuses in InitializationStatus.
            MobileAds.initialize(context, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {
                    initState.set(2);
                    if (listener != null) {
                        listener.onInitSuccess();
                    }
                }
            });
        } catch (Throwable throwable) {
            AdLogUtil.Log().e("sdk_init", "ExistsCheck --> admob--> initialize exception");
            initState.set(0);
            if (listener != null) {
                listener.onInitFailure();
            }
        }
    }

    /**
     * Receives the result of initAdMob; failure covers both an exception while starting and an
     * initialization already under way.
     */
    public interface AdmobInitializationListener {
        void onInitSuccess();
        void onInitFailure();
    }

    @Override
    public BaseBanner getBanner(Context context, Network network, int bannerSizeType, int bannerType) {
        // Each getter builds a new AdMob ad object and passes it to Factory's matching mock
        // method, and the caller gets whatever that method returns.
        return Factory.mockBanner(context, network, new AdmobBanner(context, network, bannerSizeType, bannerType));
    }

    @Override
    public BaseNative getNative(Context context, Network network, int nativeType) {
        return Factory.mockNative(context, network, nativeType, new AdmobNative(context, network, nativeType));
    }

    @Override
    public BaseNativeViewHolder getNativeViewHolder() {
        return new NativeAdViewHolder();
    }

    @Override
    public BaseInterstitial getInterstitial(Context context, Network network) {
        return Factory.mockInterstitial(context, network, new AdmobInterstitia(context, network));
    }

    @Override
    public BaseSplash getSplash(Context context, Network network) {
        return Factory.mockSplash(context, network, new AdmobSplash(context, network));
    }

    /**
     * set ads sound switch
     */
    public static void muteApp() {
        try {
            // Applies AdMuteStatus.MUTE_ALL to AdMob ad sound; any exception is logged and
            // swallowed, so callers such as the interstitial show path carry on.
            MobileAds.setAppMuted(AdMuteStatus.MUTE_ALL);
        } catch (Exception e) {
            AdLogUtil.Log().e("ADMOB_CHECK", "setAppVolume exception "+ Log.getStackTraceString(e));
        }
    }

    @Override
    public BaseVideo getVideo(Context context, Network network) {
        // A network code seat type of "7" returns an AdmobInterstitiaVideo directly, without the
        // Factory wrapper; every other case, including a null network or an empty seat type, gets
        // a wrapped AdmobVideo.
        if (network != null && !TextUtils.isEmpty(network.getNetworkCodeSeatType()) && network.getNetworkCodeSeatType().equals("7")) {
            return new AdmobInterstitiaVideo(context, network);
        }
        return Factory.mockVideo(context, network, new AdmobVideo(context, network));
    }

    @Override
    public BaseQueryPrice getQueryPrice() {
        // Callers get null from this source.
        return null;
    }
}
