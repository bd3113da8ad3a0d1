/*
 * Binds AdMob NativeAd objects into NativeAdView containers and keeps up to five bound containers
 * keyed by ad id, so the same ad can be shown again without rebinding. getContainer returns the
 * cached view for an ad id or inflates a new one, the setXxxView methods register asset views on
 * whichever view is current, and setNativeAd then binds the ad and caches the view. A reused view
 * carries a native_view_source tag of 1, which isCachedAdView reads so that addContentView and
 * setNativeAd leave it untouched. destroy tears down every cached view and the current one.
 */
package com.tornetra.admoblibrary.holder;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.tornetra.admoblibrary.R;
import com.tornetra.common.base.BaseNativeViewHolder;
import com.tornetra.common.bean.AdSourceConfig;
import com.tornetra.common.bean.TAdNativeInfo;
import com.tornetra.common.utils.AdLogUtil;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The type Native ad default holder for admob.
 */
public class NativeAdViewHolder extends BaseNativeViewHolder {

    private NativeAdView adView;
    // Cache of ad views keyed by ad id
    private final LinkedHashMap<String, NativeAdView> adViewCache = new LinkedHashMap<>();

    /**
     * Expects a non-null ad, whose id is read without a check; a null container or context returns
     * null and leaves the current view unchanged.
     */
    public View getContainer(TAdNativeInfo ad, ViewGroup adContainer) {
        if (adContainer == null || adContainer.getContext() == null) {
            return null;
        }
        adView = adViewCache.get(ad.getAdId());
        if (adView == null) {
            // A fresh view is inflated with the application context and not attached to the
            // container, and it carries no source tag, so isCachedAdView is false for it.
            adView = (NativeAdView) LayoutInflater.from(adContainer.getContext().getApplicationContext())
                    .inflate(R.layout.google_native_app_unified_ad_view, adContainer, false);
        } else {
            // Marking a reused view lets later steps skip rebuilding its children and rebinding
            // the ad.
            adView.setTag(R.id.native_view_source, 1);
        }
        return adView;
    }


    @Override
    public void destroy() {
        super.destroy();
        // Each cached view is emptied and destroyed before the map is cleared; the current view is
        // handled separately afterwards because it may not be in the cache.
        if (adViewCache.size() > 0) {
            Iterator<Map.Entry<String, NativeAdView>> iterator = adViewCache.entrySet().iterator();
            while (iterator != null && iterator.hasNext()) {
                Map.Entry<String, NativeAdView> entry = iterator.next();
                if (entry != null && entry.getValue() != null) {
                    entry.getValue().removeAllViews();
                    entry.getValue().destroy();
                }
            }
        }
        adViewCache.clear();

        if (adView != null) {
            adView.removeAllViews();
            adView.destroy();
            adView = null;
        }
    }

    @Override
    public void addContentView(View adChoicesView) {
        // For a fresh view every existing child is removed and the given view becomes its only
        // child at index 0; a reused view keeps its bound layout.
        if (adView != null && !isCachedAdView()) {
            AdLogUtil.Log().w("NativeAdViewHolder", "----> admob,addContentView container:" + adView);
            adView.removeAllViews();
            adView.addView(adChoicesView, 0);
        }
    }

    @Override
    public void setBodyView(View bodyView) {
        if (adView != null) {
            adView.setBodyView(bodyView);
        }
    }

    @Override
    public void setCallToActionView(View callToActionView) {
        if (adView != null) {
            adView.setCallToActionView(callToActionView);
        }
    }

    @Override
    public void setCallToActionOtherView(View callToActionView) {
        // Besides the base handling, the view is registered as the call-to-action, just as
        // setCallToActionView does.
        super.setCallToActionOtherView(callToActionView);
        if (adView != null) {
            adView.setCallToActionView(callToActionView);
        }
    }

    @Override
    public void setHeadlineView(View headlineView) {
        if (adView != null) {
            adView.setHeadlineView(headlineView);
        }
    }

    @Override
    public void setMediaView(View mediaView) {
        // A MediaView becomes the ad's media view; any other view, such as the ImageView from
        // createMediaView, is registered as the image view.
        if (adView != null) {
            if (mediaView instanceof MediaView) {
                adView.setMediaView((MediaView) mediaView);
            } else {
                adView.setImageView(mediaView);
            }
        }
    }

    public void setNativeAd(TAdNativeInfo ad) {
        // containsValue compares the current view with every cached one, so a view that is already
        // bound, including one returned from the cache by getContainer, is not bound again.
        if (adViewCache.containsValue(adView)) {
            AdLogUtil.Log().w("NativeAdViewHolder", "----> admob container has called setNativeAd() before.");
            return;
        }
        try {
            if (ad == null) {
                return;
            }
            Object object = ad.getNativeAdWrapper().getNativeAd();
            if (adView != null && object instanceof NativeAd) {
                // When the layout has a MediaView, the ad's media content is placed on it before
                // the ad is bound.
                if (adView.getMediaView() != null) {
                    adView.getMediaView().setMediaContent(((NativeAd) object).getMediaContent());
                }
                adView.setNativeAd((NativeAd) object);
                // Only a view that was actually bound gets cached, under the ad's id.
                cacheAdView(ad.getAdId(), adView);
                AdLogUtil.Log().w("NativeAdViewHolder", "----> call setNativeAd()");
            }
        } catch (Exception e) {
            AdLogUtil.Log().e("NativeAdViewHolder", Log.getStackTraceString(e));
        }
    }

    private void cacheAdView(String adId, NativeAdView adView) {
        try {
            adViewCache.put(adId, adView);
            // LinkedHashMap keeps insertion order, so adding a sixth id evicts the first one
            // inserted. Re-putting an existing id keeps its place. An evicted view is stripped and
            // destroyed here, as destroy() does for the cached ones.
            if (adViewCache.size() > 5) {
                AdLogUtil.Log().w("NativeAdViewHolder", "admob container holders exceed the max threshold");
                Map.Entry<String, NativeAdView> entry = adViewCache.entrySet().iterator().next();
                if (null != entry) {
                    NativeAdView evicted = adViewCache.remove(entry.getKey());
                    if (evicted != null) {
                        evicted.removeAllViews();
                        evicted.destroy();
                    }
                }
            }
        } catch (Exception e) {
            AdLogUtil.Log().e("NativeAdViewHolder", Log.getStackTraceString(e));
        }
    }

    @Override
    public void setIconView(View iconView) {
        if (adView != null) {
            adView.setIconView(iconView);
        }
    }

    @Override
    protected View createMediaView(Context context, TAdNativeInfo ad) {
        // With isUseMediaView set a MediaView is always used; otherwise a first image with a
        // drawable or a non-empty url yields an ImageView, while a null or empty image list yields
        // a MediaView.
        if (AdSourceConfig.isUseMediaView) {
            return new MediaView(context);
        } else {
            List<TAdNativeInfo.Image> images = ad.getImageList();
            if (images != null && !images.isEmpty() && (images.get(0).getDrawable() != null ||
                    !TextUtils.isEmpty(images.get(0).getUrl()))) {
                //Image handling using imageview
                return new ImageView(context);
            } else {
                return new MediaView(context);
            }
        }
    }

    @Override
    public View getIconView(Context activityContext) {
        // Both view factories use the application context rather than the passed activity context
        // and store the result in the inherited field.
        iconView = createIconView(activityContext.getApplicationContext());
        return iconView;
    }

    @Override
    public View getMediaView(Context activityContext, TAdNativeInfo ad) {
        mediaView = createMediaView(activityContext.getApplicationContext(), ad);
        return mediaView;
    }

    @Override
    public boolean isCachedAdView() {
        // The tag is unboxed to int, so it must hold an Integer; only the value 1 set in
        // getContainer counts as cached.
        return null != adView && adView.getTag(R.id.native_view_source) != null && (int) adView.getTag(R.id.native_view_source) == 1;
    }
}
