/*
 * Wraps a Google AdView as a banner for the BaseBanner flow: getBanner lazily builds the view,
 * onBannerLoad waits for ExistsCheck's AdMob initialization and then requests an ad, and the
 * view's listener forwards load, click, impression, close and paid events to the base class. The
 * view has to be built through getBanner before onBannerLoad, because the load only logs an error
 * while adView is still null. Standard banners (bannerType 0) and fold banners differ in the
 * context they use, in close handling and in destroyFoldAd.
 */
package com.tornetra.admoblibrary.excuter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.tornetra.admoblibrary.check.ExistsCheck;
import com.tornetra.admoblibrary.util.PlatformUtil;
import com.tornetra.common.base.BaseBanner;
import com.tornetra.common.bean.Network;
import com.tornetra.common.bean.TAdErrorCode;
import com.tornetra.common.utils.AdLogUtil;
import com.transsion.core.CoreUtil;

public class AdmobBanner extends BaseBanner<AdView> {
    private AdView adView;
    /**
     * Not final because createAdView forces it to 0 when the context is not an Activity.
     */
    private int bannerType;//0 standard banner, otherwise fold (collapsible) banner
    /**
     * Size code read in createAdView: 0 adaptive, 1 or 3 large banner, 2 medium rectangle, any
     * other value the standard banner size.
     */
    private final int bannerSize;

    public AdmobBanner(Context context, Network network, int bannerSize, int bannerType) {
        super(context, network);
        this.bannerSize = bannerSize;
        this.bannerType = bannerType;
        AdLogUtil.Log().d("AdmobBanner", "bannerSize:=" + bannerSize + getLogString());
    }

    /**
     * Falls back to AdSize.BANNER when the context is gone or is not an Activity, when there is no
     * display, when the width or density is not positive, or when the SDK returns null. Otherwise
     * the width in pixels divided by density gives the width in dp; for example 1080 pixels at
     * density 3.0 gives 360.
     */
    private AdSize getAdaptiveSize() { // SDK Default AdaptiveSize
        AdSize adSize = AdSize.BANNER;
        if (mContext == null || mContext.get() == null) {
            return adSize;
        }

        Context context=mContext.get();
        if (!(context instanceof Activity)) {
            return adSize;
        }
        WindowManager windowManager = ((Activity) context).getWindowManager();
        Display display = windowManager != null ? windowManager.getDefaultDisplay() : null;
        if (display == null) {
            return adSize;
        }
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        if (widthPixels <= 0 || density <= 0) {
            return adSize;
        }
        // The cast truncates; 1080 / 2.75 = 392.7 becomes 392.
        int adWidth = (int) (widthPixels / density);
        // Get the anchored adaptive size for the current orientation
        adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
        if (adSize == null) {
            adSize = AdSize.BANNER;
        }
        return adSize;
    }

    /**
     * Builds the AdView only once; later calls return the same view until onBannerDestroy nulls
     * it. If the weak context reference has been cleared, it returns the current field, which may
     * be null.
     */
    protected AdView createAdView() {
        if (mContext == null || mContext.get() == null) {
            return adView;
        }
        Context context=mContext.get();

        if (adView == null && context != null && mNetwork != null) {
            if (!(context instanceof Activity)) {
                //Non-Activity does not support fold-over ads
                bannerType = 0;
            }
            // Standard banners are built on the application context so the view does not hold the
            // Activity; fold banners keep the Activity context.
            if (bannerType == 0) {//standard banner
                context = context.getApplicationContext();
            }

            adView = new AdView(context);
            // The network's code seat id serves as the AdMob ad unit id.
            adView.setAdUnitId(mNetwork.getCodeSeatId());

            switch (bannerSize) {
                case 0://adaptive
                    adView.setAdSize(getAdaptiveSize());
                    break;

                case 1://LARGE_BANNER
                case 3://LARGE_BANNER
                    adView.setAdSize(AdSize.LARGE_BANNER);
                    break;

                case 2://MEDIUM_RECTANGLE
                    adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
                    break;

                default:
                    adView.setAdSize(AdSize.BANNER);
                    break;
            }

            adView.setAdListener(new AdListener() {

                @Override
                public void onAdClosed() {
                    // Only standard banners report a close to the base class; a close from a fold
                    // banner is just logged.
                    if (bannerType == 0) { //standard banner
                        adClosed();
                    }
                    AdLogUtil.Log().d("AdmobBanner", "onAdClosed bannerType " + bannerType);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    AdLogUtil.Log().w("AdmobBanner", "banner onAdFailedToLoad:" + adError.toString() + getLogString());
                    adFailedToLoad(new TAdErrorCode(adError.getCode(), adError.getMessage()));
                }

                @Override
                public void onAdLoaded() {
                    AdLogUtil.Log().d("AdmobBanner", "banner onAdLoaded" + getLogString());
                    adLoaded();
                }

                @Override
                public void onAdClicked() {
                    AdLogUtil.Log().d("AdmobBanner", "onAdClicked");
                    super.onAdClicked();
                    adClicked(null);
                }

                @Override
                public void onAdImpression() {
                    AdLogUtil.Log().d("AdmobBanner", "onAdImpression");
                    super.onAdImpression();
                    adImpression(null);
                }
            });

            // AdMob's revenue value in micros, with its currency code and precision type, is
            // passed to admobShowPriceTracking.
            adView.setOnPaidEventListener(value -> {
                long valueMicros = value.getValueMicros();
                String currencyCode = value.getCurrencyCode();
                int precisionType = value.getPrecisionType();
                AdLogUtil.Log().d("AdmobBanner", "onPaidEvent valueMicros "+ valueMicros + ",currencyCode " + currencyCode + ",precisionType " + precisionType);
                admobShowPriceTracking(valueMicros, currencyCode, precisionType);

            });
        }
        return adView;
    }

    @Override
    protected boolean supportTimer() {
        return false;
    }

    @Override
    protected void onBannerLoad() {
        try {
            // Every load goes through initAdMob: if AdMob is ready the request is sent at once,
            // and if another initialization is still running the load fails with
            // ERROR_AD_SOURCE_INIT_FAILED rather than waiting.
            ExistsCheck.initAdMob(CoreUtil.getContext(), new ExistsCheck.AdmobInitializationListener() {
                @Override
                public void onInitSuccess() {
                    if (adView != null) {
                        // PlatformUtil builds the request from bannerType, so standard and fold
                        // banners get different requests.
                        adView.loadAd(PlatformUtil.createCollapsibleAdRequest(bannerType));
                    } else {
                        AdLogUtil.Log().e("AdmobBanner", "onBannerLoad adView is null");
                    }
                }

                @Override
                public void onInitFailure() {
                    adFailedToLoad(TAdErrorCode.ERROR_AD_SOURCE_INIT_FAILED);
                }
            });
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            // Any throwable while starting the load is reported as error code 30003, with the
            // stack trace as the message.
            adFailedToLoad(new TAdErrorCode(30003, Log.getStackTraceString(throwable)));
        }
    }

    @Override
    protected void showBanner() {
        // Only changes the visibility of an existing view; does nothing before createAdView has
        // built one.
        if (adView != null) {
            adView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected View getBanner() {
        return createAdView();
    }

    @Override
    public boolean destroyFoldAd() {
        // Calls the base method first, then destroys the whole ad and returns true only for fold
        // banners; a standard banner is left in place and false is returned.
        super.destroyFoldAd();
        AdLogUtil.Log().d("AdmobBanner", "destroyFoldAd mBannerType " + bannerType);
        if (bannerType != 0) {
            destroyAd();
            return true;
        }
        return false;
    }

    @Override
    protected void onBannerDestroy() {
        // Listeners are detached before destroy so no further callbacks reach this object, and the
        // field is nulled so a later getBanner builds a new view.
        if (adView != null) {
            adView.setAdListener(null);
            adView.setOnPaidEventListener(null);
            adView.destroy();
            adView = null;
        }
        AdLogUtil.Log().d("AdmobBanner", "banner destroy" + getLogString());

    }
}
