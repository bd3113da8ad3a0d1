/* Stand-in for the host mediation SDK (com.tornetra.common) that loads this adapter; no registry serves it. */
package com.tornetra.common.base;

import android.content.Context;
import android.os.Bundle;

import com.tornetra.common.bean.Network;
import com.tornetra.common.bean.TAdErrorCode;
import com.tornetra.common.bean.TAdNativeInfo;
import com.tornetra.common.interfacz.TAdListener;

import java.lang.ref.WeakReference;

/** What every ad kind shares: the request's context and network, and the events it reports. */
public abstract class BaseAd {
    protected WeakReference<Context> mContext;
    protected Network mNetwork;
    /** What the paid events tracked, for the host's reports. */
    public Bundle mBundle = new Bundle();
    private TAdListener listener;

    public BaseAd(Context context, Network network) {
        mContext = new WeakReference<>(context);
        mNetwork = network;
    }

    public void setListener(TAdListener listener) {
        this.listener = listener;
    }

    protected void report(String event, Object detail) {
        if (listener != null) {
            listener.onEvent(event, detail);
        }
    }

    protected String getLogString() {
        return " [codeSeatId " + (mNetwork == null ? null : mNetwork.getCodeSeatId()) + "]";
    }

    protected void adLoaded() {
        report("loaded", null);
    }

    protected void adFailedToLoad(TAdErrorCode errorCode) {
        report("failed", errorCode);
    }

    protected void adImpression(TAdNativeInfo info) {
        report("impression", info);
    }

    protected void adClicked(TAdNativeInfo info) {
        report("clicked", info);
    }

    protected void adClosed() {
        report("closed", null);
    }

    protected void onAdShowError(TAdErrorCode errorCode) {
        report("show_error", errorCode);
    }

    protected void admobShowPriceTracking(long valueMicros, String currencyCode, int precisionType) {
        mBundle.putLong("value_micros", valueMicros);
        mBundle.putString("currency_code", currencyCode);
        mBundle.putInt("precision_type", precisionType);
        report("paid", valueMicros);
    }

    /** The host's own part of a destroy: nothing to release here. */
    public void destroyAd() {
    }

    /** Whether the host should time the load itself. */
    protected abstract boolean supportTimer();
}
