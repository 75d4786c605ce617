// Stand-in for Google Mobile Ads (not served): SDK entry point; initialising does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context) { }
}
