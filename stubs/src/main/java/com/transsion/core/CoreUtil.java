/* Stand-in for the host's core utility package (com.transsion.core); no registry serves it. */
package com.transsion.core;

import android.content.Context;

public final class CoreUtil {
    private static Context context;

    /** The host calls this once at start with its application. */
    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
