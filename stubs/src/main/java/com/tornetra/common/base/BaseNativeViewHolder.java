/* Stand-in for the host mediation SDK (com.tornetra.common) that loads this adapter; no registry serves it. */
package com.tornetra.common.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tornetra.common.bean.TAdNativeInfo;

/** Places a native ad's views into the ad source's own container. */
public abstract class BaseNativeViewHolder {
    protected View iconView;
    protected View mediaView;

    protected View createIconView(Context context) {
        return new ImageView(context);
    }

    protected abstract View createMediaView(Context context, TAdNativeInfo ad);

    public abstract View getIconView(Context activityContext);

    public abstract View getMediaView(Context activityContext, TAdNativeInfo ad);

    /** The view that the host fills and adds to adContainer. */
    public abstract View getContainer(TAdNativeInfo ad, ViewGroup adContainer);

    public abstract void setNativeAd(TAdNativeInfo ad);

    public abstract void addContentView(View contentView);

    public abstract void setHeadlineView(View headlineView);

    public abstract void setBodyView(View bodyView);

    public abstract void setCallToActionView(View callToActionView);

    /** A second call-to-action; the host keeps nothing of it. */
    public void setCallToActionOtherView(View callToActionView) {
    }

    public abstract void setIconView(View iconView);

    public abstract void setMediaView(View mediaView);

    public abstract boolean isCachedAdView();

    public void destroy() {
        iconView = null;
        mediaView = null;
    }
}
