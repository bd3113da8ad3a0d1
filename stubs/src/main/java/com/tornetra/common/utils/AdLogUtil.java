/* Stand-in for the host mediation SDK (com.tornetra.common) that loads this adapter; no registry serves it. */
package com.tornetra.common.utils;

import android.util.Log;

public final class AdLogUtil {
    private static final AdLogUtil LOG = new AdLogUtil();
    private static final String TAG = "ADSDK";

    public static AdLogUtil Log() {
        return LOG;
    }

    public void d(String tag, String message) {
        Log.d(tag, message);
    }

    public void w(String tag, String message) {
        Log.w(tag, message);
    }

    public void e(String tag, String message) {
        Log.e(tag, message);
    }

    public void e(String message) {
        Log.e(TAG, message);
    }
}
