// Signature stand-in for Google Mobile Ads' public reward item interface: lets code no job reaches compile.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    String getType();

    int getAmount();
}
