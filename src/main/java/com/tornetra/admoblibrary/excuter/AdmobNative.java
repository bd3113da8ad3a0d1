/*
 * Loads native ads through an AdMob AdLoader and reports them through BaseNative. initNative
 * initializes AdMob, then creates the builder for the trimmed code seat id. It registers the
 * per-ad callback (configureNativeAdListener), builds the loader with its AdListener
 * (buildAdLoader) and starts the request (requestAd). onNativeAdStartLoad does nothing. Each ad
 * that arrives is converted, filtered and collected in mNatives. Once the loader stops loading,
 * the collected list is reported as loaded or, if empty, as a failure. For icon ads, a 30-second
 * timer reports whatever was collected and marks timedOut, after which late results are discarded.
 * destroyAd nulls adLoader, which makes the later callbacks return without reporting.
 */
package com.tornetra.admoblibrary.excuter;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.tornetra.admoblibrary.check.ExistsCheck;
import com.tornetra.admoblibrary.util.PlatformUtil;
import com.tornetra.common.base.BaseNative;
import com.tornetra.common.bean.AdNativeInfo;
import com.tornetra.common.bean.Network;
import com.tornetra.common.bean.TAdErrorCode;
import com.tornetra.common.bean.TAdNativeInfo;
import com.tornetra.common.utils.AdLogUtil;
import com.tornetra.common.utils.AdUtil;
import com.tornetra.common.utils.AdmobInitUtil;
import com.transsion.core.CoreUtil;

import java.util.List;

public class AdmobNative extends BaseNative {
    /**
     * Passed to setAdChoicesPlacement in buildAdLoader, with 4 mapped to 0. It only takes effect
     * if set before AdMob initialization succeeds and the loader is built.
     */
    private int choicesPosition = 0;
    private AdLoader adLoader;
    private AdLoader.Builder adLoaderBuilder = null;
    private Handler backgroundHandler;
    private Handler timeoutHandler;
    /**
     * Set only by the icon-ad timeout and never reset. Once true, every later ad from this
     * instance is destroyed and failures are ignored.
     */
    private boolean timedOut = false;
    /**
     * Set by registerViewForInteraction and passed to the click and impression reports; it stays
     * null until then and after destroyAd.
     */
    private AdNativeInfo nativeInfo;
    private HandlerThread handlerThread = AdmobInitUtil.getHanderThread();

    public AdmobNative(Context context, Network network, int nativeType) {
        super(context, network, nativeType);
        // start() runs before the looper is read on the next line, so the shared handler thread is
        // running when backgroundHandler is built.
        AdmobInitUtil.start();
        backgroundHandler = new Handler(handlerThread.getLooper());
        // The timeout runs on the main looper. cancelTimeout nulls this handler, so at most one
        // icon timeout is ever scheduled per instance.
        timeoutHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    protected void onNativeAdStartLoad() {

    }

    private void requestAd() {
        // Nothing is requested until onInitSuccess has created the builder.
        if (adLoaderBuilder == null) {
            AdLogUtil.Log().d("AdmobNative", "builder is null");
            return;
        }
        // A missing loader, or one still loading, skips the call, so repeated calls never start
        // overlapping loads.
        if (adLoader == null || adLoader.isLoading()) {
            return;
        }
        try {
            // Requests mAdCount ads in one call. onNativeAdLoaded then fires once per returned ad,
            // and isLoading stays true until the last response.
            adLoader.loadAds(PlatformUtil.createAdRequest(), mAdCount);
            // Only icon ads get this timer; other native ads finish only through the loader's own
            // callbacks.
            if (isIconAd() && timeoutHandler != null) {
                //单独为icon 广告做超时处理
                timeoutHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //30s 加载超时
                        timedOut = true;
                        // After 30000 ms, the collected ads are reported if any arrived. For
                        // example, 2 of 3 requested gives adLoaded with those 2; otherwise
                        // ERROR_AD_REQUEST_TIME_OUT.
                        notifyLoadResult(TAdErrorCode.ERROR_AD_REQUEST_TIME_OUT);
                    }
                }, 30000);
            }
        } catch (Throwable throwable) {
            // Throwables are only logged here; no load result is reported from this path.
            AdLogUtil.Log().e("AdmobNative",  Log.getStackTraceString(throwable));
        }

    }

    @Override
    protected void initNative() {
        try {
            ExistsCheck.initAdMob(CoreUtil.getContext(), new ExistsCheck.AdmobInitializationListener() {
                @Override
                public void onInitSuccess() {
                    // A missing network or empty code seat id fails with 30003 before any builder
                    // is made.
                    if (mNetwork == null || TextUtils.isEmpty(mNetwork.getCodeSeatId())) {
                        adFailedToLoad(new TAdErrorCode(30003, "codeSeatId is null"));
                        return;
                    }
                    adLoaderBuilder = new AdLoader.Builder(CoreUtil.getContext(), mNetwork.getCodeSeatId().trim());
                    AdLogUtil.Log().d("AdmobNative", "start load native ad");
                    // The order matters. The ad callback must be registered on the builder before
                    // build(), and requestAd needs the adLoader that buildAdLoader assigns.
                    configureNativeAdListener();
                    buildAdLoader();
                    requestAd();
                }

                @Override
                public void onInitFailure() {
                    adFailedToLoad(TAdErrorCode.ERROR_AD_SOURCE_INIT_FAILED);
                }
            });
        } catch (Exception e) {
            AdLogUtil.Log().d("AdmobNative",Log.getStackTraceString(e));
            // The reported message here is the full stack trace, not just the exception message.
            adFailedToLoad(new TAdErrorCode(30003,Log.getStackTraceString(e)));
        }
    }

    private void buildAdLoader() {
        // The AdListener reports failure, click, close and impression. The options set ad-choices
        // placement and video options that start unmuted and request click-to-expand.
        adLoader = adLoaderBuilder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                AdLogUtil.Log().w("AdmobNative", "ad load failed, error " + (loadAdError != null ? loadAdError.toString() : ""));
                // A null loader means destroyAd already ran, so the failure is dropped.
                if (adLoader == null){
                    AdLogUtil.Log().d("AdmobNative"," adLoader isLoading");
                    return;
                }
                // Parsed as (icon ad AND still loading) OR timedOut. An icon ad ignores a failure
                // while other responses are pending, and after a timeout the result was already
                // reported.
                if (isIconAd() && adLoader.isLoading() || timedOut) {
                    AdLogUtil.Log().d("AdmobNative"," adLoader load fail");
                    return;
                }
                cancelTimeout();
                // notifyLoadResult still reports any ads collected before the failure as loaded. A
                // null error becomes code 30003 with an empty message.
                notifyLoadResult(new TAdErrorCode(loadAdError != null ? loadAdError.getCode() : 30003, loadAdError != null ? loadAdError.getMessage() : ""));
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                // nativeInfo is null if registerViewForInteraction was never called.
                adClicked(nativeInfo);
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                adClosed();
            }

            @Override
            public void onAdImpression() {
                AdLogUtil.Log().d("AdmobNative", "ad impression");
                adImpression(nativeInfo);
            }
        }).withNativeAdOptions(new NativeAdOptions.Builder().setAdChoicesPlacement(choicesPosition == 4 ? 0 : choicesPosition)
                .setVideoOptions(new VideoOptions.Builder().setStartMuted(false).setClickToExpandRequested(true).build()).build()).build();
    }

    private void configureNativeAdListener() {
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(false).setClickToExpandRequested(true).build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
        adLoaderBuilder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        // Ads arriving after the icon timeout are destroyed, because the timeout
                        // already reported the result.
                        if(timedOut){
                            if (null != nativeAd) {
                                nativeAd.destroy();
                            }
                            return;
                        }

                        // After destroyAd the ad is destroyed instead of being collected.
                        if (adLoader == null) {
                            if (null != nativeAd) {
                                nativeAd.destroy();
                            }
                            AdLogUtil.Log().w("AdmobNative", "adLoader is null");
                            return;
                        }
                        TAdNativeInfo nativeData = null;
                        try {
                            // If conversion throws, nativeData stays null and continues into
                            // filter below.
                            nativeData = PlatformUtil.convertNativeAd(nativeAd,mAdt, getTtl(), AdmobNative.this);
                        }catch (Exception exception){
                            AdLogUtil.Log().e("AdmobNative","onNativeAdLoaded "+Log.getStackTraceString(exception));
                        }
                        // The paid listener is attached to every received ad, whether or not it
                        // passes the filter.
                        nativeAd.setOnPaidEventListener(new OnPaidEventListener() {
                            @Override
                            public void onPaidEvent(AdValue adValue) {
                                if(adValue == null) return;
                                long valueMicros = adValue.getValueMicros();
                                String currencyCode = adValue.getCurrencyCode();
                                int precisionType = adValue.getPrecisionType();
                                AdLogUtil.Log().d("AdmobNative","onPaidEvent valueMicros "+valueMicros+",currencyCode "+currencyCode+",precisionType "+precisionType);
                                 admobShowPriceTracking(valueMicros,currencyCode,precisionType);
                            }
                        });
                        // A result of 0 keeps the ad; any other value releases it and becomes the
                        // failure code if nothing is kept.
                        int filter = filter(nativeData);
                        if (filter == 0) {
                            mNatives.add(nativeData);
                        }else {
                            AdUtil.release(nativeData);
                        }
                        if (null == adLoader) {
                            return;
                        }
                        // isLoading false means this was the last response of the batch, so the
                        // result is reported once, here. The icon timer is cancelled first so it
                        // cannot report again.
                        if (!adLoader.isLoading()) {
                            cancelTimeout();
                            AdLogUtil.Log().d("AdmobNative", " ad load finish ==" + mNatives.size());
                            if (!mNatives.isEmpty()) {
                                adLoaded(mNatives);
                            } else {
                                // The code is the filter value of the last ad received. For
                                // example, if all three ads are rejected, the third ad's nonzero
                                // code is reported.
                                adFailedToLoad(new TAdErrorCode(filter, "adMob load failed filter"));
                                AdLogUtil.Log().w("AdmobNative", "ad not pass sensitive check or no icon or image filter:"+filter);
                            }
                        }
                    }
                }
        ).withNativeAdOptions(adOptions);
    }

    private void notifyLoadResult(TAdErrorCode adErrorCode) {
        // After destroyAd (null loader) nothing is reported.
        if(adLoader != null){
            if (!mNatives.isEmpty()) {
                adLoaded(mNatives);
            } else {
                adFailedToLoad(adErrorCode);
            }
        }else {
            AdLogUtil.Log().d("AdmobNative"," adLoader isLoading");
        }
    }

    private void cancelTimeout() {
        // Only icon ads schedule a timer. Nulling the handler makes later calls no-ops and stops
        // requestAd from scheduling another.
        if (isIconAd() && timeoutHandler != null) {
            timeoutHandler.removeCallbacksAndMessages(null);
            timeoutHandler = null;
        }
    }

    @Override
    protected boolean isNativeBanner() {
        return false;
    }

    @Override
    public void destroyAd() {
        super.destroyAd();
        // With adLoader null, pending callbacks return early or destroy late ads instead of
        // reporting them.
        adLoader = null;
        cancelTimeout();
        nativeInfo = null;
        AdLogUtil.Log().d("AdmobNative", "destroy" + getLogString());
    }


    public void registerViewForInteraction(ViewGroup viewGroup, List<View> clickableViews, AdNativeInfo adNativeInfo) {
        // The stored info is what later click and impression reports carry; the view arguments are
        // not used.
        nativeInfo = adNativeInfo;
        logTrigerShow(adNativeInfo);
    }

    public void unregisterView(@NonNull AdNativeInfo adNativeInfo) {
    }

    /**
     * Changes after the loader is built do not affect it.
     */
    public void setChoicesPosition(int choicesPosition) {
        this.choicesPosition = choicesPosition;
    }

    @Override
    protected boolean supportTimer() {
        return false;
    }
}
