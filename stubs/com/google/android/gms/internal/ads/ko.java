// Signature stand-in for Google Mobile Ads' internal class ko: lets code no job reaches compile.
package com.google.android.gms.internal.ads;

public class ko {
    public xm a() {
        return new xm();
    }
}
