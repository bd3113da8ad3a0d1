/* Stand-in for the AdMob SDK (com.google.android.gms:play-services-ads), which no registry here serves. */
package com.google.android.gms.ads;

public class MediaContent {
    private final VideoController videoController;
    private final float aspectRatio;

    public MediaContent(VideoController videoController, float aspectRatio) {
        this.videoController = videoController;
        this.aspectRatio = aspectRatio;
    }

    public VideoController getVideoController() {
        return videoController;
    }

    public float getAspectRatio() {
        return aspectRatio;
    }
}
