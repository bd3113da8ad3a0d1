/* Stand-in for the AdMob SDK (com.google.android.gms:play-services-ads), which no registry here serves. */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.regex.Pattern;

/**
 * Stand-in for the AdMob ad service: a well-formed ad unit id fills, any other fails with code 1
 * (invalid request). Every result comes later on the main looper, never inside the calling method.
 */
public final class AdService {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Pattern AD_UNIT_ID = Pattern.compile("ca-app-pub-\\d+/\\d+");

    private AdService() {
    }

    /** Null when the id fills, otherwise the error that the load reports. */
    static LoadAdError check(String adUnitId) {
        if (adUnitId != null && AD_UNIT_ID.matcher(adUnitId).matches()) {
            return null;
        }
        return new LoadAdError(1, "Invalid ad unit id: " + adUnitId);
    }

    static void post(Runnable result) {
        postDelayed(result, 0);
    }

    static void postDelayed(Runnable result, long delayMillis) {
        MAIN.postDelayed(result, delayMillis);
    }

    /** What one shown ad earns. */
    public static AdValue paidValue() {
        return new AdValue(1, "USD", 1500);
    }
}
