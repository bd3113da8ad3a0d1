/* Stand-in for the AdMob SDK (com.google.android.gms:play-services-ads), which no registry here serves. */
package com.google.android.gms.ads;

/** The load callback that the four full-screen ad kinds share. */
public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
