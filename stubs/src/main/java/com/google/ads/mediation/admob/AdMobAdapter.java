/* Stand-in for the AdMob SDK (com.google.android.gms:play-services-ads), which no registry here serves. */
package com.google.ads.mediation.admob;

/** The AdMob adapter: a request's network extras for AdMob itself are keyed by this class. */
public class AdMobAdapter {
}
