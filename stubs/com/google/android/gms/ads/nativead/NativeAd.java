// Stand-in for Google Mobile Ads (not served): a native ad holding plain text assets.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;
import com.google.android.gms.ads.MediaContent;

public class NativeAd {
    private final String headline;
    private final String body;
    private final String callToAction;

    public NativeAd(String headline, String body, String callToAction) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
    }

    public String getHeadline() { return headline; }

    public String getBody() { return body; }

    public String getCallToAction() { return callToAction; }

    /**
     * Icon and media are always null in this stub, while the SDK returns the ad's own assets when
     * it has them.
     */
    public Image getIcon() { return null; }

    public MediaContent getMediaContent() { return null; }

    public void destroy() { }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
