/* Stand-in for the host's core utility package (com.transsion.core); no registry serves it. */
package com.transsion.core.deviceinfo;

import android.provider.Settings;

import com.transsion.core.CoreUtil;

public final class DeviceInfo {
    public static String getAndroidID() {
        return Settings.Secure.getString(CoreUtil.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
