// Stand-in for Google Mobile Ads (not served): loads a placeholder native ad (headline, body, call to action) on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
    private final Builder builder;

    AdLoader(Builder builder) { this.builder = builder; }

    /**
     * The request is ignored and nothing is fetched: on the main looper a fixed placeholder
     * NativeAd is delivered, or error code 1 when no native listener or ad unit ID is set.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (builder.onLoaded == null || builder.adUnitId == null || builder.adUnitId.isEmpty()) {
                if (builder.listener != null) builder.listener.onAdFailedToLoad(new LoadAdError(1, "Invalid request or ad unit ID", "stub"));
                return;
            }
            builder.onLoaded.onNativeAdLoaded(new NativeAd("Test ad", "Placeholder ad for " + builder.adUnitId, "Open"));
            if (builder.listener != null) builder.listener.onAdLoaded();
        });
    }

    public static class Builder {
        final String adUnitId;
        NativeAd.OnNativeAdLoadedListener onLoaded;
        AdListener listener;

        public Builder(Context context, String adUnitId) { this.adUnitId = adUnitId; }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            onLoaded = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) { return this; }

        public AdLoader build() { return new AdLoader(this); }
    }
}
