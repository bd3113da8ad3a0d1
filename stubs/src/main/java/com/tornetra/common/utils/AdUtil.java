/* Stand-in for the host mediation SDK (com.tornetra.common) that loads this adapter; no registry serves it. */
package com.tornetra.common.utils;

import com.tornetra.common.bean.TAdNativeInfo;

public final class AdUtil {
    /** Destroys the ad behind a native info that the host drops. */
    public static void release(TAdNativeInfo info) {
        if (info != null && info.getNativeAdWrapper() != null) {
            info.getNativeAdWrapper().destroy();
        }
    }
}
