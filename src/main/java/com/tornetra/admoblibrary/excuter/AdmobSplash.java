/*
 * Loads and shows an AdMob app-open ad as a BaseSplash. onSplashStartLoad calls fetchAd, which
 * builds a fresh load callback and initializes AdMob through ExistsCheck. It then reports an
 * already-held ad as loaded, or requests a new one for the code seat id and orientation.
 * onSplashShow calls showAdIfAvailable. The full-screen callback attached on each load reports
 * impressions, clicks, show errors and dismissal, and clears appOpenAd when the ad ends.
 * isShowingAd is static, so it is shared by every instance: while one splash is showing, a show on
 * any other reports a show error.
 */
package com.tornetra.admoblibrary.excuter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.tornetra.admoblibrary.check.ExistsCheck;
import com.tornetra.admoblibrary.util.PlatformUtil;
import com.tornetra.common.base.BaseSplash;
import com.tornetra.common.bean.Network;
import com.tornetra.common.bean.TAdErrorCode;
import com.tornetra.common.utils.AdLogUtil;
import com.transsion.core.CoreUtil;

public class AdmobSplash extends BaseSplash {
  private static final String TAG = "AdmobSplash";
  private AppOpenAd.AppOpenAdLoadCallback loadCallback;
  private AppOpenAd appOpenAd = null;
  /**
   * Static and shared by all instances. It is set when content appears and reset on dismissal or
   * destroyAd, but not on a show failure.
   */
  private static boolean isShowingAd = false;
  /**
   * Assigned only in showAdIfAvailable; null when the stored context is not an Activity.
   */
  private Activity currentActivity;

  public AdmobSplash(Context context, Network network) {
    super(context, network);
  }

  @Override
  protected boolean supportTimer() {
    return false;
  }

  public void fetchAd() {
    // A new callback replaces the previous one on every fetch; destroyAd nulls it.
    loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
      @Override
      public void onAdLoaded(AppOpenAd ad) {
        // A null ad is ignored and nothing is reported, so the load neither succeeds nor fails
        // from this callback.
        if(ad == null) {return;}
        appOpenAd = ad;
        adLoaded();
        AdLogUtil.Log().d(TAG, "admob appOpenAd onAdLoaded"+ getLogString());
        // The callback is attached only after adLoaded has been reported for this ad.
        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
          @Override
          public void onAdFailedToShowFullScreenContent(AdError adError) {
            super.onAdFailedToShowFullScreenContent(adError);
            // A show failure drops the ad and is reported as a show error. A null adError reports
            // nothing.
            appOpenAd = null;
            if (null != adError){
              onAdShowError(new TAdErrorCode(adError.getCode(), adError.getMessage()));
              AdLogUtil.Log().d(TAG, "admob splashview show fail:"+adError.getMessage()+ getLogString());
            }
          }

          @Override
          public void onAdShowedFullScreenContent() {
            super.onAdShowedFullScreenContent();
            adImpression(null);
            // The flag is set only once content is on screen, so two show calls before that point
            // are not blocked by it.
            isShowingAd = true;
            AdLogUtil.Log().d(TAG, "admob splashview onAdShow"+ getLogString());
          }

          @Override
          public void onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent();
            // Dismissal is reported to the base class as a skip. Clearing the ad and the flag lets
            // the next fetch load a new ad and show it.
            onSkipClick();
            appOpenAd = null;
            isShowingAd = false;
            AdLogUtil.Log().d(TAG, "admob splashview onAdClicked"+ getLogString());
          }

          @Override
          public void onAdImpression() {
            super.onAdImpression();
            AdLogUtil.Log().d(TAG, "onAdImpression");
          }

          @Override
          public void onAdClicked() {
            super.onAdClicked();
            adClicked(null);
          }

        });
      }

      @Override
      public void onAdFailedToLoad(LoadAdError loadAdError) {
       if (null != loadAdError) {
         // A null loadAdError reports nothing.
         adFailedToLoad(new TAdErrorCode(loadAdError.getCode(), loadAdError.getMessage()));
         AdLogUtil.Log().w(TAG, "admob splashview onError:"+loadAdError.toString()+ getLogString());
       }
      }

    };

     try {
       ExistsCheck.initAdMob(CoreUtil.getContext(), new ExistsCheck.AdmobInitializationListener() {
         @Override
         public void onInitSuccess() {
           // If an ad is already held, no request is made and it is reported as loaded. A missing
           // code seat id fails the load with 30003.
           if(isAdAvailable()) {
             adLoaded();
             return;
           }
           if (null != mNetwork && !TextUtils.isEmpty(mNetwork.getCodeSeatId())){

              // Orientation comes from the base class; the result arrives in loadCallback built
              // above.
              AppOpenAd.load(
                CoreUtil.getContext(),mNetwork.getCodeSeatId(), PlatformUtil.createAdRequest(),
                getOrientation(), loadCallback);
          } else {
             adFailedToLoad(new TAdErrorCode(30003, "codeSeatId is null"));
          }
         }

         @Override
         public void onInitFailure() {
           adFailedToLoad(TAdErrorCode.ERROR_AD_SOURCE_INIT_FAILED);
         }
       });
     }catch (Exception exception){
        exception.printStackTrace();
        // The reported message is the full stack trace with code 30003.
        adFailedToLoad(new TAdErrorCode(30003, Log.getStackTraceString(exception)));
    }
  }

  /** Shows the ad if one isn't already showing. */
  public void showAdIfAvailable() {
    // Either another splash is showing or no ad is held; both cases fall to the else branch.
    if (!isShowingAd && isAdAvailable()) {
      try {
        appOpenAd.setOnPaidEventListener(new OnPaidEventListener() {
          @Override
          public void onPaidEvent(AdValue adValue) {
            if(adValue == null) return;
            long valueMicros = adValue.getValueMicros();
            String currencyCode = adValue.getCurrencyCode();
            int precisionType = adValue.getPrecisionType();
            AdLogUtil.Log().d(TAG,"onPaidEvent valueMicros "+valueMicros+",currencyCode "+currencyCode+",precisionType "+precisionType);
            admobShowPriceTracking(valueMicros,currencyCode,precisionType);
          }
        });

        // A non-Activity context yields a null activity for show(); any exception show() throws is
        // caught below as 50001.
        currentActivity = mContext.get() instanceof Activity ? (Activity) mContext.get() : null;
        appOpenAd.show(currentActivity);
      }catch (Exception e){
        onAdShowError(new TAdErrorCode(50001,e.getMessage()));
        // Both failure paths report a show error and then call onTimeReach.
        onTimeReach();
        AdLogUtil.Log().e(TAG, "showAdIfAvailable "+Log.getStackTraceString(e));
      }

    } else {
      onAdShowError(TAdErrorCode.ERROR_SHOW_EXCEPTION);
      onTimeReach();
      AdLogUtil.Log().e(TAG, "showAdIfAvailable,show error,ad is showing or ad is not available");
    }
  }

  /** Check if ad exists and can be shown. */
  public boolean isAdAvailable() {
    // True from a successful load until a show failure, dismissal or destroyAd.
    return appOpenAd != null;
  }

  @Override
  protected void onSplashStartLoad() {
    fetchAd();
  }

  @Override
  protected View getSplash() {
    // Returns an empty View on the application context; null if CoreUtil has no context. The ad
    // itself is shown by AppOpenAd.show.
    if(CoreUtil.getContext() != null){
      return new View(CoreUtil.getContext().getApplicationContext());
    }
    return null;
  }

  @Override
  protected void onSplashShow() {
    showAdIfAvailable();
  }

  @Override
  public void destroyAd() {
    super.destroyAd();
    if (appOpenAd != null) {
      // The callback is detached first, so a late dismissal no longer reports into a destroyed
      // instance; isShowingAd is reset here instead, so later splashes can show.
      appOpenAd.setFullScreenContentCallback(null);
      isShowingAd = false;
      appOpenAd = null;
    }
    if (loadCallback != null) {
      loadCallback = null;
    }
    AdLogUtil.Log().d(TAG, "destroy "+ getLogString());
  }
}
