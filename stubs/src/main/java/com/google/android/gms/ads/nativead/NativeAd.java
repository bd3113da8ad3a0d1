/* Stand-in for the AdMob SDK (com.google.android.gms:play-services-ads), which no registry here serves. */
package com.google.android.gms.ads.nativead;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdService;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.VideoController;

import java.util.Collections;
import java.util.List;

/** A native ad whose assets are made from its ad unit id and its place in the batch. */
public class NativeAd {
    private final String adUnitId;
    private final int index;
    private final AdListener adListener;
    private final Image icon;
    private final Image image;
    private OnPaidEventListener paidListener;
    private boolean impressed;
    private boolean destroyed;

    public NativeAd(String adUnitId, int index, AdListener adListener) {
        this.adUnitId = adUnitId;
        this.index = index;
        this.adListener = adListener;
        // Assets here are derived from the unit id and index, where the SDK fills them from the
        // served ad.
        float hue = (adUnitId.hashCode() & 0xff) * 360f / 256 + index * 40;
        icon = new Image(Color.HSVToColor(new float[]{hue % 360, 0.7f, 0.8f}), asset("icon"));
        image = new Image(Color.HSVToColor(new float[]{hue % 360, 0.4f, 0.9f}), asset("image"));
    }

    private Uri asset(String name) {
        return Uri.parse("content://ads/" + Uri.encode(adUnitId) + "/" + index + "/" + name);
    }

    public String getHeadline() {
        return "Ad " + (index + 1) + " of " + adUnitId;
    }

    public String getBody() {
        return "The body of ad " + (index + 1);
    }

    public String getCallToAction() {
        return "Install";
    }

    public Double getStarRating() {
        return 3.0 + index % 5 * 0.5;
    }

    public String getPrice() {
        return index % 2 == 0 ? "Free" : "$0.99";
    }

    public Image getIcon() {
        return icon;
    }

    public List<Image> getImages() {
        return Collections.singletonList(image);
    }

    /** No video: the aspect ratio is the image's, 1200 x 628. */
    public MediaContent getMediaContent() {
        // Every stub ad reports no video, unlike the SDK, where a served ad may carry one.
        return new MediaContent(new VideoController(false), 1200f / 628f);
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        paidListener = listener;
    }

    public void destroy() {
        // Destroy here only stops later impression and click reports, unlike the SDK's, which
        // releases the ad's resources.
        destroyed = true;
    }

    void recordImpression() {
        if (impressed || destroyed) {
            return;
        }
        impressed = true;
        if (adListener != null) {
            adListener.onAdImpression();
        }
        if (paidListener != null) {
            paidListener.onPaidEvent(AdService.paidValue());
        }
    }

    void recordClick() {
        if (!destroyed && adListener != null) {
            adListener.onAdClicked();
        }
    }

    public static class Image {
        private final Drawable drawable;
        private final Uri uri;

        Image(int color, Uri uri) {
            this.drawable = new ColorDrawable(color);
            this.uri = uri;
        }

        public Drawable getDrawable() {
            return drawable;
        }

        public Uri getUri() {
            return uri;
        }
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
