/* Stand-in for the AdMob SDK (com.google.android.gms:play-services-ads), which no registry here serves. */
package com.google.android.gms.ads.rewarded;

/** The reward that a watched rewarded ad earns; the project reads nothing of it. */
public class RewardItem {
}
