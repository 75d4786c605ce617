// Stand-in for Google Mobile Ads (not served): a banner view that loads a plain "Ad" text placeholder on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Fetches no ad, unlike the Google Mobile Ads SDK: loadAd only shows a text label and reports it
 * as loaded.
 */
public final class AdView extends FrameLayout {
    private AdListener adListener;
    private String adUnitId;
    private AdSize adSize;
    private boolean destroyed;

    public AdView(Context context) { super(context); }

    public AdView(Context context, AttributeSet attrs) { super(context, attrs); }

    public AdListener getAdListener() { return adListener; }

    public void setAdListener(AdListener listener) { adListener = listener; }

    public String getAdUnitId() { return adUnitId; }

    public void setAdUnitId(String id) { adUnitId = id; }

    public void setAdSize(AdSize size) { adSize = size; }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed) return;
            if (adUnitId == null || adSize == null) {
                if (adListener != null) adListener.onAdFailedToLoad(new LoadAdError(1, "Ad unit id and ad size must be set", "stub"));
                return;
            }
            removeAllViews();
            TextView label = new TextView(getContext());
            label.setText("Ad");
            addView(label);
            if (adListener != null) adListener.onAdLoaded();
        });
    }

    /**
     * pause and resume do nothing in this stub, whereas the SDK pauses and resumes the banner's
     * activity.
     */
    public void pause() { }

    public void resume() { }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
