/*
 * Wraps an AdMob rewarded interstitial ad in the BaseVideo lifecycle. initVideo builds the single
 * load callback, which stores a loaded ad in rewardedAd and reports adLoaded or adFailedToLoad.
 * onVideoStartLoad initializes AdMob through ExistsCheck and then requests an ad with that
 * callback, so initVideo must run first or the load fails with 30003. onVideoShow attaches
 * full-screen, paid-event and reward listeners to the held ad and shows it. rewardedAd is cleared
 * on load failure, show failure, dismissal and destroy, so each ad is shown at most once.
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
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.tornetra.admoblibrary.check.ExistsCheck;
import com.tornetra.admoblibrary.util.PlatformUtil;
import com.tornetra.common.base.BaseVideo;
import com.tornetra.common.bean.Network;
import com.tornetra.common.bean.TAdErrorCode;
import com.tornetra.common.utils.AdLogUtil;
import com.transsion.core.CoreUtil;

public class AdmobInterstitiaVideo extends BaseVideo {

  private RewardedInterstitialAd rewardedAd;
  private RewardedInterstitialAdLoadCallback loadCallback;

  public AdmobInterstitiaVideo(Context context, Network network) {
    super(context, network);
  }

  /**
   * True only while an ad is held. A successful load sets it; a load failure, show failure,
   * dismissal or destroyAd clears it.
   */
  public boolean isLoaded() {
    return rewardedAd != null;
  }

  @Override
  public void destroyAd() {
    super.destroyAd();
    if (rewardedAd != null) {
      rewardedAd = null;
    }
    AdLogUtil.Log().d("AdmobInterstitiaVideo", "AdmobInterstitialVideo --> destroy" + getLogString());
    if (loadCallback != null) {
      loadCallback = null;
    }
  }

  @Override
  protected boolean supportTimer() {
    return false;
  }

  @Override
  protected void initVideo() {
    // Created once here and reused by every request made in onVideoStartLoad; destroyAd nulls it,
    // after which a new load fails the guard in onInitSuccess.
    loadCallback = new RewardedInterstitialAdLoadCallback() {
      @Override
      public void onAdLoaded(@NonNull RewardedInterstitialAd rewardedInterstitialAd) {
        rewardedAd = rewardedInterstitialAd;
        AdLogUtil.Log().d("AdmobInterstitiaVideo", "AdmobInterstitialVideo --> Video Ad was loaded." + getLogString());
        adLoaded();
      }

      @Override
      public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        // Cleared on failure, so an ad held from an earlier load is also dropped and isLoaded
        // turns false.
        rewardedAd = null;
        AdLogUtil.Log().w("AdmobInterstitiaVideo", "AdmobInterstitialVideo --> ad load failed, error :" + loadAdError.toString()+ getLogString());
        adFailedToLoad(new TAdErrorCode(loadAdError.getCode(), loadAdError.getMessage()));
      }
    };

  }

  @Override
  protected void onVideoStartLoad() {
    try {
      ExistsCheck.initAdMob(CoreUtil.getContext(), new ExistsCheck.AdmobInitializationListener() {
        @Override
        public void onInitSuccess() {
          // A missing network, an empty code seat id, or no callback (initVideo not run, or
          // destroyAd already ran) fails with 30003 and makes no request.
          if (mNetwork == null || TextUtils.isEmpty(mNetwork.getCodeSeatId())|| loadCallback == null) {
            adFailedToLoad(new TAdErrorCode(30003, "rewardedAdLoadCallback or codeSeatId is null"));
            return;
          }

          RewardedInterstitialAd.load(CoreUtil.getContext(),mNetwork.getCodeSeatId(),
              PlatformUtil.createAdRequest(), loadCallback);
        }

        @Override
        public void onInitFailure() {
          adFailedToLoad(TAdErrorCode.ERROR_AD_SOURCE_INIT_FAILED);
        }
      });
    } catch (Exception e) {
      // Only exceptions thrown while starting initialization land here; they are reported as a
      // load failure with code 30003 and the exception message.
      adFailedToLoad(new TAdErrorCode(30003, e.getMessage()));
      AdLogUtil.Log().e("AdmobInterstitiaVideo","onVideoStartLoad "+ Log.getStackTraceString(e));
    }
  }

  @Override
  protected void onVideoShow(final Activity activity) {
    // A null activity is reported as ERROR_SHOW_EXCEPTION before the held ad is touched, so the ad
    // stays available for a later show.
    if (null == activity) {
      AdLogUtil.Log().w("AdmobInterstitiaVideo", "AdmobInterstitialVideo --> onVideoShow null == activity "+ getLogString());
      onAdShowError(TAdErrorCode.ERROR_SHOW_EXCEPTION);
      return;
    }
    if (rewardedAd != null) {
      try {
        // The full-screen callback is set before show() so that the shown, failed and dismissed
        // events of this show are reported.
        rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
          @Override
          public void onAdShowedFullScreenContent() {
            AdLogUtil.Log().d("AdmobInterstitiaVideo", "AdmobInterstitialVideo --> Ad was shown." + getLogString());
            adImpression(null);
          }

          @Override
          public void onAdFailedToShowFullScreenContent(AdError adError) {
            AdLogUtil.Log().w("AdmobInterstitiaVideo", "AdmobInterstitialVideo --> Ad failed to show." + getLogString());
            rewardedAd = null;
            // The ad is dropped on any show failure, but a null adError reports no show error.
            if (null != adError) {
              onAdShowError(new TAdErrorCode(adError.getCode(), adError.getMessage()));
            }
          }

          @Override
          public void onAdDismissedFullScreenContent() {
            // Dismissal drops the ad, so a later show reports ERROR_SHOW_EXCEPTION until a new
            // load succeeds.
            rewardedAd = null;
            AdLogUtil.Log().d("AdmobInterstitiaVideo", "AdmobInterstitialVideo --> video is adClosed");
            adClosed();
          }

          @Override
          public void onAdClicked() {
            super.onAdClicked();
            adClicked(null);
          }
        });

        AdLogUtil.Log().d("AdmobInterstitiaVideo", " activity is finish =" + activity.isFinishing());

        rewardedAd.setOnPaidEventListener(new OnPaidEventListener() {
          @Override
          public void onPaidEvent(AdValue adValue) {
            // Null values are ignored. valueMicros is in millionths of the currency unit; for
            // example, 2500 with "USD" means 0.0025 USD, passed on unchanged with the precision
            // type.
            if(adValue == null) return;
            long valueMicros = adValue.getValueMicros();
            String currencyCode = adValue.getCurrencyCode();
            int precisionType = adValue.getPrecisionType();
            AdLogUtil.Log().d("AdmobInterstitiaVideo","onPaidEvent valueMicros "+valueMicros+",currencyCode "+currencyCode+",precisionType "+precisionType);
            admobShowPriceTracking(valueMicros,currencyCode,precisionType);
          }
        });

        ExistsCheck.muteApp();
        rewardedAd.show(activity, new OnUserEarnedRewardListener() {
          @Override
          public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
            AdLogUtil.Log().d("AdmobInterstitiaVideo", "AdmobInterstitialVideo --> The user earned the reward." + getLogString());
            // Called each time the SDK reports an earned reward. This is separate from the close
            // reported on dismissal.
            onReward();
          }
        });
      } catch (Exception e) {
        // Any exception while attaching listeners or showing is reported as show error 50001 with
        // the exception message. rewardedAd is left as it was.
        e.printStackTrace();
        onAdShowError(new TAdErrorCode(50001, e.getMessage()));
        AdLogUtil.Log().e("AdmobInterstitiaVideo","AdmobInterstitialVideo --> onVideoShow 展示异常"+ Log.getStackTraceString(e)+ getLogString());
      }
    } else {
      // With no ad held, the show fails at once with ERROR_SHOW_EXCEPTION.
      onAdShowError(TAdErrorCode.ERROR_SHOW_EXCEPTION);
      AdLogUtil.Log().w("AdmobInterstitiaVideo", "AdmobInterstitialVideo --> The rewarded ad wasn't ready yet." + getLogString());
    }
  }
}
