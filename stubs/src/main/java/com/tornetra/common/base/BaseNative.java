/* Stand-in for the host mediation SDK (com.tornetra.common) that loads this adapter; no registry serves it. */
package com.tornetra.common.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.cloud.sdk.commonutil.util.DeviceUtil;
import com.tornetra.common.bean.AdNativeInfo;
import com.tornetra.common.bean.NativeAdWrapper;
import com.tornetra.common.bean.Network;
import com.tornetra.common.bean.TAdNativeInfo;
import com.tornetra.common.utils.AdLogUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseNative extends BaseAd {
    /** The ad type of icon ads. */
    public static final int AD_TYPE_ICON = 2;
    /** What {@link #filter} answers: kept, or the reason the ad is dropped. */
    public static final int FILTER_OK = 0;
    public static final int FILTER_NO_AD = 1;
    public static final int FILTER_INVALID_MATERIEL = 2;
    public static final int FILTER_NO_ICON = 3;
    public static final int FILTER_NO_IMAGE = 4;
    private static final int TTL_MILLIS = 60 * 60 * 1000;

    protected final int mAdt;
    protected int mAdCount = 1;
    protected final List<TAdNativeInfo> mNatives = new ArrayList<>();
    private String triggerId;

    public BaseNative(Context context, Network network, int adt) {
        super(context, network);
        mAdt = adt;
    }

    public void setAdCount(int adCount) {
        mAdCount = adCount;
    }

    /** The host calls this before it loads, with the corner where the ad's AdChoices icon goes. */
    public void setChoicesPosition(int choicesPosition) {
    }

    public void loadAd() {
        triggerId = DeviceUtil.getUUID();
        initNative();
        onNativeAdStartLoad();
    }

    public Network getNetwork() {
        return mNetwork;
    }

    /** The id of the request that these ads answer. */
    public String getTriggerId() {
        return triggerId;
    }

    public String getAdSource() {
        return "admob";
    }

    public boolean isIconAd() {
        return mAdt == AD_TYPE_ICON;
    }

    protected int getTtl() {
        return TTL_MILLIS;
    }

    protected int filter(TAdNativeInfo info) {
        NativeAdWrapper<?> wrapper = info == null ? null : info.getNativeAdWrapper();
        if (wrapper == null) {
            return FILTER_NO_AD;
        }
        if (!wrapper.isMaterielValid()) {
            return FILTER_INVALID_MATERIEL;
        }
        if (isIconAd()) {
            return wrapper.isIconValid() ? FILTER_OK : FILTER_NO_ICON;
        }
        return wrapper.isImageValid() ? FILTER_OK : FILTER_NO_IMAGE;
    }

    protected void adLoaded(List<TAdNativeInfo> natives) {
        report("loaded", new ArrayList<>(natives));
    }

    public void destroySingleAd(TAdNativeInfo info) {
        mNatives.remove(info);
    }

    /** The host calls this when it shows a native ad in its view. */
    public void registerViewForInteraction(ViewGroup viewGroup, List<View> clickableViews, AdNativeInfo adNativeInfo) {
    }

    /** The host calls this when it takes a native ad's view away. */
    public void unregisterView(@NonNull AdNativeInfo adNativeInfo) {
    }

    protected void logTrigerShow(TAdNativeInfo info) {
        AdLogUtil.Log().d("BaseNative", "show " + (info == null ? null : info.getAdId()) + " of request " + triggerId);
    }

    protected abstract void initNative();

    protected abstract void onNativeAdStartLoad();

    protected abstract boolean isNativeBanner();
}
