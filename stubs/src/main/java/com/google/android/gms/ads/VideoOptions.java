/* Stand-in for the AdMob SDK (com.google.android.gms:play-services-ads), which no registry here serves. */
package com.google.android.gms.ads;

public class VideoOptions {
    private final boolean startMuted;
    private final boolean clickToExpandRequested;

    private VideoOptions(Builder builder) {
        startMuted = builder.startMuted;
        clickToExpandRequested = builder.clickToExpandRequested;
    }

    public static class Builder {
        private boolean startMuted = true;
        private boolean clickToExpandRequested;

        public Builder setStartMuted(boolean startMuted) {
            this.startMuted = startMuted;
            return this;
        }

        public Builder setClickToExpandRequested(boolean requested) {
            clickToExpandRequested = requested;
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions(this);
        }
    }
}
