/* Stand-in for the AdMob SDK (com.google.android.gms:play-services-ads), which no registry here serves. */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A banner: a loaded view reports its impression and one paid event once it is on screen; a click
 * reports the click, and the close when the user is back from the ad.
 */
public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;
    private OnPaidEventListener paidListener;
    private boolean loaded;
    private boolean impressed;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        paidListener = listener;
    }

    /**
     * The ad size goes unchecked here, unlike the SDK, which throws an IllegalStateException if
     * the size or ad unit id is unset before loadAd.
     */
    public void loadAd(AdRequest request) {
        LoadAdError error = AdService.check(adUnitId);
        AdService.post(() -> {
            loaded = error == null;
            if (adListener != null) {
                if (loaded) {
                    adListener.onAdLoaded();
                } else {
                    adListener.onAdFailedToLoad(error);
                }
            }
            recordImpression();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        recordImpression();
    }

    private void recordImpression() {
        if (!loaded || impressed || !isAttachedToWindow()) {
            return;
        }
        impressed = true;
        AdService.post(() -> {
            if (adListener != null) {
                adListener.onAdImpression();
            }
            if (paidListener != null) {
                paidListener.onPaidEvent(AdService.paidValue());
            }
        });
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (loaded && adListener != null) {
            adListener.onAdClicked();
            // Close follows the click at once here; the SDK calls onAdOpened first and onAdClosed
            // only when the user comes back to the app.
            adListener.onAdClosed();
        }
        return handled;
    }

    public void destroy() {
        loaded = false;
        adListener = null;
        paidListener = null;
    }
}
