// Signature stand-in for Google Mobile Ads' internal class xm: lets code no job reaches compile.
package com.google.android.gms.internal.ads;

public class xm {
    public void m(String key, String value) {
    }

    public void v() {
    }
}
