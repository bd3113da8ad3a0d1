/* Stand-in for the AdMob SDK (com.google.android.gms:play-services-ads), which no registry here serves. */
package com.google.android.gms.ads.initialization;

/** What a finished initialisation reports; the project reads nothing of it. */
public class InitializationStatus {
}
