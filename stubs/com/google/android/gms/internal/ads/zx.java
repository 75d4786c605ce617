// Signature stand-in for Google Mobile Ads' internal class zx: lets code no job reaches compile.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class zx {
    public static L4_2 b(Context context, String packageName, String versionCode) {
        return null;
    }
}
