/*
 * Adapts an AdMob rewarded ad to the BaseVideo lifecycle: initVideo builds the load callback,
 * onVideoStartLoad initializes AdMob and requests an ad with that callback, and onVideoShow
 * attaches full-screen, paid-event and reward listeners before showing. SDK events are forwarded
 * to base-class hooks such as adLoaded, adFailedToLoad, adImpression, adClicked, adClosed and
 * onReward. The rewardedAd field is the shared state: a successful load sets it, isLoaded and
 * onVideoShow read it, and a failed load, failed show, dismissal or destroyAd clears it, so a new
 * load is needed after each use. initVideo has to run before a load, or the load reports error
 * 30003.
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
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.tornetra.admoblibrary.check.ExistsCheck;
import com.tornetra.admoblibrary.util.PlatformUtil;
import com.tornetra.common.base.BaseVideo;
import com.tornetra.common.bean.Network;
import com.tornetra.common.bean.TAdErrorCode;
import com.tornetra.common.utils.AdLogUtil;
import com.transsion.core.CoreUtil;

public class AdmobVideo extends BaseVideo {
    private RewardedAd rewardedAd;
    private RewardedAdLoadCallback loadCallback;

    public AdmobVideo(Context context, Network networkBean) {
        super(context, networkBean);
    }

    /**
     * Since dismissal and show failure clear the field, this turns false once the ad has been
     * shown or has failed to show.
     */
    @Override
    public boolean isLoaded() {

        return rewardedAd != null;
    }

    /**
     * After the base cleanup both references are dropped; a later load then finds loadCallback
     * null and reports error 30003 until initVideo runs again.
     */
    @Override
    public void destroyAd() {
        super.destroyAd();
        if (rewardedAd != null) {
            rewardedAd = null;
        }
        AdLogUtil.Log().d("AdmobVideo", "AdmobVideo --> destroy" + getLogString());
        if (loadCallback != null) {
            loadCallback = null;
        }
    }

    @Override
    protected boolean supportTimer() {
        return false;
    }

    /**
     * Builds the single callback passed to every RewardedAd.load call; it stores the ad on
     * success, and on failure clears it and turns the SDK error code and message into a
     * TAdErrorCode.
     */
    @Override
    protected void initVideo() {
        loadCallback = new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                rewardedAd = null;
                AdLogUtil.Log().w("AdmobVideo", "AdmobVideo --> ad load failed, error :" + loadAdError.toString() + getLogString());
                adFailedToLoad(new TAdErrorCode(loadAdError.getCode(), loadAdError.getMessage()));
            }

            @Override
            public void onAdLoaded(@NonNull RewardedAd rewardedAdIns) {
                AdmobVideo.this.rewardedAd = rewardedAdIns;
                AdLogUtil.Log().d("AdmobVideo", "AdmobVideo --> Video Ad was loaded." + getLogString());
                adLoaded();
            }
        };
    }

    @Override
    protected void onVideoStartLoad() {
        try {
            // Loading waits for AdMob initialization; on success the ad is requested with the
            // network's ad unit id, and on failure ERROR_AD_SOURCE_INIT_FAILED is reported.
            ExistsCheck.initAdMob(CoreUtil.getContext(), new ExistsCheck.AdmobInitializationListener() {
                @Override
                public void onInitSuccess() {
                    // A missing network config, an empty ad unit id or a missing callback
                    // (initVideo not yet run, or destroyAd already run) fails with code 30003
                    // instead of calling the SDK.
                    if (mNetwork != null
                            && !TextUtils.isEmpty(mNetwork.getCodeSeatId())
                            && loadCallback != null) {
                        RewardedAd.load(CoreUtil.getContext(), mNetwork.getCodeSeatId(), PlatformUtil.createAdRequest(),
                                loadCallback);
                    } else {
                        adFailedToLoad(new TAdErrorCode(30003,
                                "rewardedAdLoadCallback or codeSeatId is null"));
                    }
                }

                @Override
                public void onInitFailure() {
                    adFailedToLoad(TAdErrorCode.ERROR_AD_SOURCE_INIT_FAILED);
                }
            });
        } catch (Exception e) {
            adFailedToLoad(new TAdErrorCode(30003, e.getMessage()));
            AdLogUtil.Log().e("AdmobVideo", "onVideoStartLoad " + Log.getStackTraceString(e));
        }
    }

    @Override
    protected void onVideoShow(Activity activity) {
        // A null activity reports a show error and returns.
        if (null == activity) {
            AdLogUtil.Log().w("AdmobVideo", "AdmobVideo --> onVideoShow null == activity " + getLogString());
            onAdShowError(TAdErrorCode.ERROR_SHOW_EXCEPTION);
            return;
        }
        // Every listener is attached before show() so that the impression, click, dismissal, paid
        // and reward events of this showing reach their handlers.
        if (null != rewardedAd) {
            try {
                rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Report the impression once the ad is displayed.
                        AdLogUtil.Log().d("AdmobVideo", "AdmobVideo --> Ad was shown." + getLogString());
                        adImpression(null);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when ad fails to show.
                        AdLogUtil.Log().w("AdmobVideo", "AdmobVideo --> Ad failed to show." + getLogString());
                        // Clearing the ad makes isLoaded false; the error is forwarded only when
                        // the SDK supplies an AdError object.
                        rewardedAd = null;
                        if (null != adError) {
                            onAdShowError(new TAdErrorCode(adError.getCode(), adError.getMessage()));
                        }
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when ad is dismissed.
                        rewardedAd = null;
                        AdLogUtil.Log().d("AdmobVideo", "AdmobVideo --> video is adClosed");
                        adClosed();
                    }

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        adClicked(null);
                    }
                });
                AdLogUtil.Log().d("AdmobVideo", " activity is finish =" + activity.isFinishing());
                rewardedAd.setOnPaidEventListener(new OnPaidEventListener() {
                    @Override
                    public void onPaidEvent(AdValue adValue) {
                        // AdValue reports revenue in micros of the currency, so 1500000 with
                        // currency USD means 1.5 US dollars; the raw micros, currency and
                        // precision type go unconverted to the price tracking hook.
                        if (adValue == null) {
                            return;
                        }
                        long valueMicros = adValue.getValueMicros();
                        String currencyCode = adValue.getCurrencyCode();
                        int precisionType = adValue.getPrecisionType();
                        AdLogUtil.Log().d("AdmobVideo", "onPaidEvent valueMicros " + valueMicros + ",currencyCode " + currencyCode + ",precisionType " + precisionType);
                        admobShowPriceTracking(valueMicros, currencyCode, precisionType);
                    }
                });
                ExistsCheck.muteApp();
                rewardedAd.show(activity, new OnUserEarnedRewardListener() {
                    @Override
                    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                        // Handle the reward.
                        AdLogUtil.Log().d("AdmobVideo", "AdmobVideo --> The user earned the reward." + getLogString());
                        onReward();
                    }
                });
            } catch (Exception ex) {
                // Any exception from attaching listeners or showing is reported as show error
                // 50001 with the exception message, and rewardedAd is left as it was.
                ex.printStackTrace();
                onAdShowError(new TAdErrorCode(50001, ex.getMessage()));
                AdLogUtil.Log().e("AdmobVideo", "AdmobVideo --> onVideoShow 展示异常" + Log.getStackTraceString(ex) + getLogString());
            }
        } else {
            // With no loaded ad the show fails with ERROR_SHOW_EXCEPTION, the same code used for a
            // null activity.
            onAdShowError(TAdErrorCode.ERROR_SHOW_EXCEPTION);
            AdLogUtil.Log().w("AdmobVideo", "AdmobVideo --> The rewarded ad wasn't ready yet." + getLogString());
        }
    }
}
