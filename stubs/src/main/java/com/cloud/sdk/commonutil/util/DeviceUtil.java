/* Stand-in for the host's common utility package (com.cloud.sdk.commonutil); no registry serves it. */
package com.cloud.sdk.commonutil.util;

import java.util.UUID;

public final class DeviceUtil {
    /** A new random id each call. */
    public static String getUUID() {
        return UUID.randomUUID().toString();
    }
}
