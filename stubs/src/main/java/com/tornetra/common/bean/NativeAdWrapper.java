/* Stand-in for the host mediation SDK (com.tornetra.common) that loads this adapter; no registry serves it. */
package com.tornetra.common.bean;

import android.os.Bundle;

import com.tornetra.common.base.BaseNative;

/** Ties an ad source's native ad to the request that loaded it; the source says what is valid. */
public abstract class NativeAdWrapper<T> {
    private final T nativeAd;
    private final BaseNative adImpl;

    public NativeAdWrapper(T nativeAd, BaseNative adImpl) {
        this.nativeAd = nativeAd;
        this.adImpl = adImpl;
    }

    public T getNativeAd() {
        return nativeAd;
    }

    public BaseNative getAdImpl() {
        return adImpl;
    }

    public abstract void destroy();

    public abstract boolean isIconValid();

    public abstract boolean isImageValid();

    public abstract boolean isMaterielValid();

    public abstract Bundle getTrackBundle();
}
