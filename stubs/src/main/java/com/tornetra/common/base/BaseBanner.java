/* Stand-in for the host mediation SDK (com.tornetra.common) that loads this adapter; no registry serves it. */
package com.tornetra.common.base;

import android.content.Context;
import android.view.View;

import com.tornetra.common.bean.Network;

public abstract class BaseBanner<T extends View> extends BaseAd {
    private T bannerView;

    public BaseBanner(Context context, Network network) {
        super(context, network);
    }

    /** Builds the banner's view, then loads it. */
    @SuppressWarnings("unchecked")
    public void loadAd() {
        bannerView = (T) getBanner();
        onBannerLoad();
    }

    /** The view that the host adds to its layout. */
    public T getBannerView() {
        return bannerView;
    }

    public void show() {
        showBanner();
    }

    @Override
    public void destroyAd() {
        super.destroyAd();
        bannerView = null;
        onBannerDestroy();
    }

    /** A collapsible banner's own destroy; false when there is none. */
    public boolean destroyFoldAd() {
        return false;
    }

    protected abstract View getBanner();

    protected abstract void onBannerLoad();

    protected abstract void showBanner();

    protected abstract void onBannerDestroy();
}
