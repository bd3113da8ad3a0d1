/* Stand-in for the host mediation SDK (com.tornetra.common) that loads this adapter; no registry serves it. */
package com.tornetra.common.bean;

import android.os.Handler;

public class AdSourceConfig {
    /** The host's handler, which the ad sources share. */
    public static Handler handler;
    /** Native ads show their image in a MediaView. */
    public static boolean isUseMediaView;

    public boolean isInitAdMob;
    public boolean testDevice;
}
