/* Stand-in for the host mediation SDK (com.tornetra.common) that loads this adapter; no registry serves it. */
package com.tornetra.common.bean;

import android.graphics.drawable.Drawable;

import java.util.List;

/** A native ad as the host sees it, whatever its source. */
public class TAdNativeInfo {
    protected String adId;
    protected String title;
    protected String description;
    protected String adCallToAction;
    protected Image icon;
    protected List<Image> imageList;
    protected NativeAdWrapper<?> nativeAdWrapper;

    public String getAdId() {
        return adId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getAdCallToAction() {
        return adCallToAction;
    }

    public Image getIcon() {
        return icon;
    }

    public List<Image> getImageList() {
        return imageList;
    }

    public NativeAdWrapper<?> getNativeAdWrapper() {
        return nativeAdWrapper;
    }

    public static class Image {
        private Drawable drawable;
        private String url;
        private double ratio;

        public Drawable getDrawable() {
            return drawable;
        }

        public void setDrawable(Drawable drawable) {
            this.drawable = drawable;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setRatio(double ratio) {
            this.ratio = ratio;
        }
    }
}
