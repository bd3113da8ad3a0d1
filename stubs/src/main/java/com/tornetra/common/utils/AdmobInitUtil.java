/* Stand-in for the host mediation SDK (com.tornetra.common) that loads this adapter; no registry serves it. */
package com.tornetra.common.utils;

import android.os.HandlerThread;

/** The one background thread that the AdMob adapter shares. */
public final class AdmobInitUtil {
    private static final HandlerThread THREAD = new HandlerThread("admob");

    public static HandlerThread getHanderThread() {
        return THREAD;
    }

    public static synchronized void start() {
        if (THREAD.getState() == Thread.State.NEW) {
            THREAD.start();
        }
    }
}
