/*
 * Loads and shows an AdMob full-screen interstitial through the BaseInterstitial lifecycle.
 * initInterstitial must run before onInterstitialStartLoad, because the load needs the callback it
 * creates, and destroyAd drops that callback again. A load first waits on ExistsCheck's shared
 * AdMob initialization, then InterstitialAd.load hands the ad to the callback, which keeps it,
 * reports it loaded and attaches a full-screen callback for show, dismiss, impression and click
 * events. The kept ad reference drives isLoaded and is cleared after a dismissal, a show failure,
 * a load failure or destroyAd.
 */
package com.tornetra.admoblibrary.excuter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.tornetra.admoblibrary.check.ExistsCheck;
import com.tornetra.admoblibrary.util.PlatformUtil;
import com.tornetra.common.base.BaseInterstitial;
import com.tornetra.common.bean.Network;
import com.tornetra.common.bean.TAdErrorCode;
import com.tornetra.common.utils.AdLogUtil;
import com.transsion.core.CoreUtil;

/**
 * Admob Interstitial Ads
 */
public class AdmobInterstitia extends BaseInterstitial {
    /**
     * Set only by the load callback; non-null means an ad is ready to show.
     */
    private InterstitialAd interstitialAd;
    /**
     * Created by initInterstitial and nulled in destroyAd; a load started while it is null fails
     * with code 30003.
     */
    private InterstitialAdLoadCallback loadCallback;
    public AdmobInterstitia(Context context, Network network) {
        super(context, network);
        AdLogUtil.Log().d("AdmobInterstitia", "Admob Interstitial");
    }

    @Override
    protected boolean supportTimer() {
        return false;
    }

    @Override
    public boolean isLoaded() {
        // True from a successful load until the ad is dismissed, fails to show, a later load
        // fails, or destroyAd runs.
        return interstitialAd != null;
    }

    @Override
    protected void onInterstitialStartLoad() {
        try {
            // If an AdMob initialization is already running elsewhere, this load fails at once
            // with ERROR_AD_SOURCE_INIT_FAILED rather than waiting.
            ExistsCheck.initAdMob(CoreUtil.getContext(), new ExistsCheck.AdmobInitializationListener() {
                @Override
                public void onInitSuccess() {
                    //loading advertisements
                    if (mNetwork == null || TextUtils.isEmpty(mNetwork.getCodeSeatId()) || loadCallback == null) {
                        adFailedToLoad(new TAdErrorCode(30003, "onInterstitialStartLoad loadCallback or codeSeatId is null"));
                        AdLogUtil.Log().e("AdmobInterstitia", "onInterstitialStartLoad loadCallback or codeSeatId is null");
                        return;
                    }
                    // Loads with CoreUtil's application context, not the constructor's context;
                    // the result arrives in loadCallback.
                    InterstitialAd.load(CoreUtil.getContext(), mNetwork.getCodeSeatId(), PlatformUtil.createAdRequest(), loadCallback);
                }

                @Override
                public void onInitFailure() {
                    adFailedToLoad(TAdErrorCode.ERROR_AD_SOURCE_INIT_FAILED);
                }
            });
        } catch (Exception e) {
            AdLogUtil.Log().e("AdmobInterstitia", "onInterstitialStartLoad " + Log.getStackTraceString(e));
            // An exception while starting the load is reported as code 30003, with the stack trace
            // as the message.
            adFailedToLoad(new TAdErrorCode(30003, Log.getStackTraceString(e)));
        }
    }

    @Override
    protected void initInterstitial() {
        loadCallback = new InterstitialAdLoadCallback() {
            // Reached from onAdLoaded below; the ad is stored before adLoaded, so isLoaded is
            // already true when the base class is told, and the full-screen callback is attached
            // right after.
            public void onInterstitialLoaded(@NonNull InterstitialAd ad) {
                super.onAdLoaded(ad);
                AdLogUtil.Log().d("AdmobInterstitia", "Interstitial is Loaded" + getLogString());
                interstitialAd = ad;
                adLoaded();
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        // Clearing the reference makes isLoaded false so the failed ad is not
                        // shown again; a show error is reported only when the SDK supplies an
                        // AdError.
                        interstitialAd = null;
                        if (adError != null) {
                            onAdShowError(new TAdErrorCode(adError.getCode(), adError.getMessage()));
                        }
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent();
                        AdLogUtil.Log().d("AdmobInterstitia", "Interstitial is onAdShowedFullScreenContent" + getLogString());
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        // The shown ad is dropped before the close is reported, so isLoaded is
                        // false from then on.
                        interstitialAd = null;
                        AdLogUtil.Log().d("AdmobInterstitia", "Interstitial is adClosed" + getLogString());
                        adClosed();
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                        AdLogUtil.Log().d("AdmobInterstitia", "Interstitial is onAdImpression" + getLogString());
                        adImpression(null);
                    }

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        adClicked(null);
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Handle the error
                super.onAdFailedToLoad(adError);
                interstitialAd = null;
                // With a null error the ad is still cleared, but nothing is reported to the base
                // class.
                if (null != adError) {
                    AdLogUtil.Log().w("AdmobInterstitia", "ad load failed, error :" + adError.toString() + getLogString());
                    adFailedToLoad(new TAdErrorCode(adError.getCode(), adError.getMessage()));
                }
            }

            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad) {
                onInterstitialLoaded(ad);
            }
        };
    }

    @Override
    protected void onInterstitialShow(Activity activity) {
        // With no ready ad or no Activity, the show fails with ERROR_SHOW_EXCEPTION and nothing is
        // shown.
        if (interstitialAd == null || activity == null) {
            onAdShowError(TAdErrorCode.ERROR_SHOW_EXCEPTION);
            AdLogUtil.Log().e("AdmobInterstitia", "The ad wasn't ready or activity is null. " + getLogString());
            return;
        }
        // The paid listener is attached at show time; the value in micros, currency code and
        // precision type go to admobShowPriceTracking.
        interstitialAd.setOnPaidEventListener(new OnPaidEventListener() {
            @Override
            public void onPaidEvent(AdValue value) {
                if (value == null) {
                    return;
                }

                long valueMicros = value.getValueMicros();
                String currencyCode = value.getCurrencyCode();
                int precisionType = value.getPrecisionType();
                AdLogUtil.Log().d("AdmobInterstitia", "onPaidEvent valueMicros "+ valueMicros + ",currencyCode " + currencyCode + ",precisionType " + precisionType);
                admobShowPriceTracking(valueMicros, currencyCode, precisionType);
            }
        });
        // AdMob ad sound is muted through ExistsCheck just before the ad is shown.
        ExistsCheck.muteApp();
        interstitialAd.show(activity);
    }

    @Override
    public void destroyAd() {
        // Detaches the paid listener and drops both the ad and the load callback, so the next load
        // needs initInterstitial again.
        super.destroyAd();
        if (interstitialAd != null) {
            interstitialAd.setOnPaidEventListener(null);
            interstitialAd = null;
        }
        AdLogUtil.Log().d("AdmobInterstitia", "destroy" + getLogString());
        if (loadCallback != null) {
            loadCallback = null;
        }
    }
}
