/* Stand-in for the AdMob SDK (com.google.android.gms:play-services-ads), which no registry here serves. */
package com.google.android.gms.ads;

import android.app.Activity;

import com.google.android.gms.ads.rewarded.RewardItem;

/**
 * What the four full-screen ad kinds share: a load through the ad service, and a show that plays
 * the ad to a user who watches it and closes it. An ad shows once.
 */
public abstract class FullScreenAd {
    private FullScreenContentCallback callback;
    private OnPaidEventListener paidListener;
    private boolean shown;

    protected static <T extends FullScreenAd> void load(String adUnitId, AdLoadCallback<T> callback, T ad) {
        LoadAdError error = AdService.check(adUnitId);
        AdService.post(() -> {
            if (error == null) {
                callback.onAdLoaded(ad);
            } else {
                callback.onAdFailedToLoad(error);
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return callback;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        paidListener = listener;
    }

    /** An ad shows on an Activity; a null one throws. */
    protected void present(Activity activity, OnUserEarnedRewardListener rewardListener) {
        if (activity == null) {
            throw new NullPointerException("activity");
        }
        boolean again = shown;
        shown = true;
        AdService.post(() -> {
            FullScreenContentCallback content = callback;
            if (again) {
                if (content != null) {
                    content.onAdFailedToShowFullScreenContent(new AdError(1, "The ad has already been shown."));
                }
                return;
            }
            if (content != null) {
                content.onAdShowedFullScreenContent();
                content.onAdImpression();
            }
            if (paidListener != null) {
                paidListener.onPaidEvent(AdService.paidValue());
            }
            if (rewardListener != null) {
                rewardListener.onUserEarnedReward(new RewardItem());
            }
            if (content != null) {
                content.onAdDismissedFullScreenContent();
            }
        });
    }
}
