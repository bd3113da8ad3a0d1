/* Stand-in for the host mediation SDK (com.tornetra.common) that loads this adapter; no registry serves it. */
package com.tornetra.common.bean;

import java.util.List;

/** The native ad info that an ad source fills. */
public class AdNativeInfo extends TAdNativeInfo {
    private double ecpmPrice;
    private String triggerId;
    private String rating;
    private String saleprice;
    private int adType;
    private int ttl;
    private String adSource;
    private String adCreateId;
    private boolean iconAd;

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setAdCallToAction(String adCallToAction) {
        this.adCallToAction = adCallToAction;
    }

    public void setIcon(Image icon) {
        this.icon = icon;
    }

    public void setImageList(List<Image> imageList) {
        this.imageList = imageList;
    }

    public void setNativeAdWrapper(NativeAdWrapper<?> nativeAdWrapper) {
        this.nativeAdWrapper = nativeAdWrapper;
    }

    public void setEcpmPrice(double ecpmPrice) {
        this.ecpmPrice = ecpmPrice;
    }

    public void setTriggerId(String triggerId) {
        this.triggerId = triggerId;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setSaleprice(String saleprice) {
        this.saleprice = saleprice;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setTtl(int ttl) {
        this.ttl = ttl;
    }

    public void setAdSource(String adSource) {
        this.adSource = adSource;
    }

    public void setAdCreateId(String adCreateId) {
        this.adCreateId = adCreateId;
    }

    public void setIconAd(boolean iconAd) {
        this.iconAd = iconAd;
    }
}
