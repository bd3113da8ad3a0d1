/*
 * Picks between a caller-built ad executor and a replacement class loaded by reflection. When
 * ComConstants.AUTOMATIC_TEST_STATUS is true, each method loads a fixed class name, calls its
 * public constructor and returns the new instance cast to the caller's type. Otherwise, or on a
 * failure it catches, it returns the passed object unchanged. The caller must build the real
 * object first, because that object is the fallback. The flag is read again on every call, and no
 * state is kept between calls.
 */
package com.tornetra.admoblibrary.mock;

import android.content.Context;

import com.tornetra.admoblibrary.excuter.AdmobBanner;
import com.tornetra.admoblibrary.excuter.AdmobInterstitia;
import com.tornetra.admoblibrary.excuter.AdmobSplash;
import com.tornetra.admoblibrary.excuter.AdmobVideo;
import com.tornetra.common.base.BaseNative;
import com.tornetra.common.bean.Network;
import com.tornetra.common.constant.ComConstants;
import com.tornetra.common.utils.AdLogUtil;

import java.lang.reflect.Constructor;

public class Factory {

    /**
     * If the class is absent, Class.forName throws ClassNotFoundException and obj comes back. A
     * class that does not extend AdmobBanner fails the cast with ClassCastException; the cast sits
     * inside the try, so that also returns obj.
     */
    public static AdmobBanner mockBanner(Context context, Network network, AdmobBanner obj) {
        try {
            if (ComConstants.AUTOMATIC_TEST_STATUS) {
                Class<?> cls = Class.forName("com.tornetra.mock_util.admob.MockBannerAd");
                // getConstructor matches only a public constructor with exactly (Context,
                // Network). Any other signature throws NoSuchMethodException, which is caught
                // below.
                Constructor<?> constructor = cls.getConstructor(Context.class, Network.class);
                AdLogUtil.Log().d("automatic_test", "admobbanner mock");
                // An exception thrown inside the target constructor arrives wrapped in
                // InvocationTargetException and is handled by the same catch.
                return (AdmobBanner) constructor.newInstance(context, network);
            } else {
                return obj;
            }
        } catch (Throwable e) {
            AdLogUtil.Log().e("automatic_test_error - admobbanner");
            return obj;
        }
    }

    /**
     * Unlike its siblings, this method catches Exception rather than Throwable. An Error raised
     * while loading or constructing the class therefore reaches the caller instead of falling back
     * to obj.
     */
    public static AdmobInterstitia mockInterstitial(Context context, Network network, AdmobInterstitia obj) {

        try {
            if (ComConstants.AUTOMATIC_TEST_STATUS) {
                Class<?> cls = Class.forName("com.tornetra.mock_util.admob.MockInterstitialAd");
                Constructor<?> constructor = cls.getConstructor(Context.class, Network.class);
                AdLogUtil.Log().d("automatic_test", "admobInterstitialAd mock");
                return (AdmobInterstitia) constructor.newInstance(context, network);
            } else {
                return obj;
            }
        } catch (Exception e) {
            AdLogUtil.Log().e("automatic_test_error - admobinterstitial");
            return obj;
        }
    }

    public static AdmobSplash mockSplash(Context context, Network network, AdmobSplash obj) {
        try {
            if (ComConstants.AUTOMATIC_TEST_STATUS) {
                Class<?> cls = Class.forName("com.tornetra.mock_util.admob.MockSplashAd");
                Constructor<?> constructor = cls.getConstructor(Context.class, Network.class);
                AdLogUtil.Log().d("automatic_test", "admobSplashAd mock");
                return (AdmobSplash) constructor.newInstance(context, network);
            } else {
                return obj;
            }
        } catch (Throwable e) {
            AdLogUtil.Log().e("automatic_test_error - admobsplash");
            return obj;
        }
    }

    public static AdmobVideo mockVideo(Context context, Network network, AdmobVideo obj) {

        try {
            if (ComConstants.AUTOMATIC_TEST_STATUS) {
                Class<?> cls = Class.forName("com.tornetra.mock_util.admob.MockVideoAd");
                Constructor<?> constructor = cls.getConstructor(Context.class, Network.class);
                AdLogUtil.Log().d("automatic_test", "admobVideoAd mock");
                return (AdmobVideo) constructor.newInstance(context, network);
            } else {
                return obj;
            }
        } catch (Throwable e) {
            AdLogUtil.Log().e("automatic_test_error - admobvideo");
            return obj;
        }
    }

    public static BaseNative mockNative(Context context, Network network, int nativeType, BaseNative obj) {
        try {
            if (ComConstants.AUTOMATIC_TEST_STATUS) {
                Class<?> cls = Class.forName("com.tornetra.mock_util.admob.MockAdmobNative");
                // int.class matches only a primitive int parameter, not Integer. The boxed
                // nativeType passed at newInstance is unboxed to fit it.
                Constructor<?> constructor = cls.getConstructor(Context.class, Network.class, int.class);
                AdLogUtil.Log().d("automatic_test", "admobNativeAd mock");
                return (BaseNative) constructor.newInstance(context, network, nativeType);
            } else {
                return obj;
            }
        } catch (Throwable e) {
            AdLogUtil.Log().e("automatic_test_error - admobnative");
            return obj;
        }
    }

}
