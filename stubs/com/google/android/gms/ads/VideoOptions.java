// Stand-in for Google Mobile Ads (not served): video options of a native ad.
package com.google.android.gms.ads;

public final class VideoOptions {
    VideoOptions() { }

    public static final class Builder {
        public Builder setStartMuted(boolean muted) { return this; }

        public VideoOptions build() { return new VideoOptions(); }
    }
}
