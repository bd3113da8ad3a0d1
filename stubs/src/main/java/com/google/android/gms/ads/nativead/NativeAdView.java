/* Stand-in for the AdMob SDK (com.google.android.gms:play-services-ads), which no registry here serves. */
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds a native ad's views: once the view is on screen with an ad, the ad's impression and paid
 * event are reported; a click on an asset view reports the ad's click.
 */
public class NativeAdView extends FrameLayout {
    private NativeAd nativeAd;
    private MediaView mediaView;

    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeadlineView(View view) {
        asset(view);
    }

    public void setBodyView(View view) {
        asset(view);
    }

    public void setCallToActionView(View view) {
        asset(view);
    }

    public void setIconView(View view) {
        asset(view);
    }

    public void setImageView(View view) {
        asset(view);
    }

    public void setMediaView(MediaView view) {
        mediaView = view;
        asset(view);
    }

    public MediaView getMediaView() {
        return mediaView;
    }

    private void asset(View view) {
        if (view != null) {
            view.setOnClickListener(clicked -> {
                if (nativeAd != null) {
                    nativeAd.recordClick();
                }
            });
        }
    }

    public void setNativeAd(NativeAd ad) {
        nativeAd = ad;
        if (ad != null && isAttachedToWindow()) {
            ad.recordImpression();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (nativeAd != null) {
            nativeAd.recordImpression();
        }
    }

    public void destroy() {
        nativeAd = null;
    }
}
