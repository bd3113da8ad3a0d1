/* Stand-in for the AdMob SDK (com.google.android.gms:play-services-ads), which no registry here serves. */
package com.google.android.gms.ads;

public class VideoController {
    private final boolean hasVideoContent;

    public VideoController(boolean hasVideoContent) {
        this.hasVideoContent = hasVideoContent;
    }

    public boolean hasVideoContent() {
        return hasVideoContent;
    }
}
