/* Stand-in for the host mediation SDK (com.tornetra.common) that loads this adapter; no registry serves it. */
package com.tornetra.common.base;

import android.app.Activity;
import android.content.Context;

import com.tornetra.common.bean.Network;

public abstract class BaseVideo extends BaseAd {
    public BaseVideo(Context context, Network network) {
        super(context, network);
    }

    public void loadAd() {
        initVideo();
        onVideoStartLoad();
    }

    public void show(Activity activity) {
        onVideoShow(activity);
    }

    protected void onReward() {
        report("reward", null);
    }

    public abstract boolean isLoaded();

    protected abstract void initVideo();

    protected abstract void onVideoStartLoad();

    protected abstract void onVideoShow(Activity activity);
}
