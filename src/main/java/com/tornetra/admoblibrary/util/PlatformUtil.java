/*
 * Turns an AdMob NativeAd into the library's AdNativeInfo and builds AdMob AdRequest objects with
 * a 30-second HTTP timeout. convertNativeAd copies the text fields, the icon and at most one media
 * entry. It wraps the NativeAd in a NativeAdWrapper whose destroy also tells the owning BaseNative
 * to drop this info. It returns null for null or non-NativeAd input and for any exception.
 * createCollapsibleAdRequest adds an AdMob network extras bundle when a collapsible position is
 * requested.
 */
package com.tornetra.admoblibrary.util;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.cloud.sdk.commonutil.util.DeviceUtil;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.nativead.NativeAd;
import com.tornetra.common.base.BaseNative;
import com.tornetra.common.bean.AdNativeInfo;
import com.tornetra.common.bean.NativeAdWrapper;
import com.tornetra.common.bean.TAdNativeInfo;
import com.tornetra.common.utils.AdLogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class PlatformUtil {

    public static List<String> stringList = new ArrayList<>();

    public static Handler handler;

    /**
     * baseNative may be null. In that case no eCPM price is set, trigger id and ad source stay
     * null, isIconAd is false, and destroy releases only the NativeAd. networkTimeout is stored as
     * the TTL.
     */
    public static TAdNativeInfo convertNativeAd(Object adObj, int adType, int networkTimeout, BaseNative baseNative) {
        try {
            if (adObj == null) return null;
            List<AdNativeInfo.Image> imagesList = new ArrayList<>();

            if (!(adObj instanceof NativeAd)) return null;
            AdNativeInfo nativeInfo = new AdNativeInfo();
            NativeAd nativeAd = (NativeAd) adObj;

            if (baseNative != null && baseNative.getNetwork() != null) {
                nativeInfo.setEcpmPrice(baseNative.getNetwork().getPrice());
            }
            nativeInfo.setTriggerId(baseNative == null ? null : baseNative.getTriggerId());
            // The anonymous wrapper captures nativeInfo and baseNative. isImageValid reads the
            // image list when called, so it sees the list set further down, not the empty state at
            // construction time.
            nativeInfo.setNativeAdWrapper(new NativeAdWrapper<NativeAd>(nativeAd, baseNative) {
                @Override
                public void destroy() {
                    getNativeAd().destroy();
                    // Destroys the SDK ad first, then asks the owning BaseNative to forget this
                    // nativeInfo instance.
                    if (baseNative != null) {
                        baseNative.destroySingleAd(nativeInfo);
                    }
                }

                @Override
                public boolean isIconValid() {
                    return getNativeAd().getIcon() != null && getNativeAd().getIcon().getDrawable() != null;
                }

                @Override
                public boolean isImageValid() {
                    // The list holds at most one entry, a video placeholder or the first image, so
                    // this is true exactly when either was found.
                    return nativeInfo.getImageList().size() > 0;
                }

                @Override
                public boolean isMaterielValid() {
                    return true;
                }

                @Override
                public Bundle getTrackBundle() {
                    if (getAdImpl() != null) {
                        // Returns null when no ad implementation is attached to the wrapper.
                        return getAdImpl().mBundle;
                    }
                    return null;
                }
            });
            // This id is also reused as the creative id further down, so both fields match.
            nativeInfo.setAdId(DeviceUtil.getUUID());

            if (nativeAd.getHeadline() != null) {
                nativeInfo.setTitle(nativeAd.getHeadline().toString());
            }
            if (nativeAd.getBody() != null) {
                nativeInfo.setDescription(nativeAd.getBody().toString());
            }
            if (nativeAd.getCallToAction() != null) {
                nativeInfo.setAdCallToAction(nativeAd.getCallToAction().toString());
            }
            if (nativeAd.getStarRating() != null) {
                // String concatenation renders the Double, e.g. 4.5 becomes "4.5".
                nativeInfo.setRating(nativeAd.getStarRating() + "");
            }
            if (nativeAd.getPrice() != null) {
                nativeInfo.setSaleprice(nativeAd.getPrice());
            }
            // An icon present without a drawable still yields an empty Image rather than null, and
            // isIconValid then reports false. A missing URI gives an empty URL string.
            if (nativeAd.getIcon() != null) {
                AdNativeInfo.Image image = new AdNativeInfo.Image();
                if (nativeAd.getIcon().getDrawable() != null) {
                    image.setDrawable(nativeAd.getIcon().getDrawable());
                    image.setUrl(nativeAd.getIcon().getUri() != null ? nativeAd.getIcon().getUri().toString() : "");
                }
                nativeInfo.setIcon(image);
            } else {
                nativeInfo.setIcon(null);
            }

            VideoController videoController = null;
            if (nativeAd.getMediaContent() != null) {
                // Any exception from getVideoController is swallowed, leaving videoController null
                // so the static-image branch is used.
                try {
                    videoController = nativeAd.getMediaContent().getVideoController();
                } catch (Exception e) {
                    // ignore
                }
            }

            // Video wins over images: the placeholder carries only the media aspect ratio, with no
            // drawable or URL. Otherwise only the first image is taken, even if the ad has
            // several.
            if (videoController != null && videoController.hasVideoContent()) {
                AdNativeInfo.Image image = new AdNativeInfo.Image();
                image.setRatio(nativeAd.getMediaContent().getAspectRatio());
                imagesList.add(image);
            } else if (nativeAd.getImages() != null && !nativeAd.getImages().isEmpty()) {
                AdNativeInfo.Image image = new AdNativeInfo.Image();
                if (nativeAd.getImages().get(0) != null) {
                    image.setDrawable(nativeAd.getImages().get(0).getDrawable());
                }
                if (nativeAd.getImages().get(0) != null && nativeAd.getImages().get(0).getUri() != null) {
                    image.setUrl(nativeAd.getImages().get(0).getUri().toString());
                }
                imagesList.add(image);
            }
            nativeInfo.setImageList(imagesList);
            nativeInfo.setAdType(adType);
            nativeInfo.setTtl(networkTimeout);
            nativeInfo.setAdSource(baseNative == null ? null : baseNative.getAdSource());
            nativeInfo.setAdCreateId(nativeInfo.getAdId());
            nativeInfo.setIconAd(baseNative != null && baseNative.isIconAd());
            return nativeInfo;
        } catch (Exception e) {
            // Any failure during conversion is logged at warn level with its stack trace, and
            // control falls through to return null.
            AdLogUtil.Log().w("PlatformUtil", Log.getStackTraceString(e));
        }
        return null;
    }

    public static AdRequest createAdRequest() {
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        // 30 * 1000 gives a 30000 ms HTTP timeout for the ad request.
        requestBuilder.setHttpTimeoutMillis(30 * 1000);
        return requestBuilder.build();
    }

    // collapsibleType: 0 = not collapsible, 1 = collapse at top, anything else = collapse at bottom
    public static AdRequest createCollapsibleAdRequest(int collapsibleType) {
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.setHttpTimeoutMillis(30 * 1000);
        // Type 0 skips the bundle entirely, so the request matches createAdRequest.
        if (collapsibleType != 0) {
            Bundle bundle = new Bundle();
            if (collapsibleType == 1) {
                bundle.putString("collapsible", "top");
            } else {
                bundle.putString("collapsible", "bottom");
            }
            // A fresh random id is generated on each call, so two requests never share a
            // collapsible request id.
            bundle.putString("collapsible_request_id", UUID.randomUUID().toString());
            // The extras apply only to the AdMob adapter network, not to other mediation adapters.
            builder.addNetworkExtrasBundle(AdMobAdapter.class, bundle);
        }
        return builder.build();
    }

}
