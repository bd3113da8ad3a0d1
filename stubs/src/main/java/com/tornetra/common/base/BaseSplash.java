/* Stand-in for the host mediation SDK (com.tornetra.common) that loads this adapter; no registry serves it. */
package com.tornetra.common.base;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

import com.tornetra.common.bean.Network;

public abstract class BaseSplash extends BaseAd {
    /** The app-open ad's orientations. */
    public static final int ORIENTATION_PORTRAIT = 1;
    public static final int ORIENTATION_LANDSCAPE = 2;

    public BaseSplash(Context context, Network network) {
        super(context, network);
    }

    public void loadAd() {
        onSplashStartLoad();
    }

    public void show() {
        onSplashShow();
    }

    /** The orientation of the request's context now. */
    protected int getOrientation() {
        Context context = mContext.get();
        return context != null && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ? ORIENTATION_LANDSCAPE : ORIENTATION_PORTRAIT;
    }

    protected void onSkipClick() {
        report("skip", null);
    }

    protected void onTimeReach() {
        report("time_reach", null);
    }

    protected abstract void onSplashStartLoad();

    protected abstract View getSplash();

    protected abstract void onSplashShow();
}
