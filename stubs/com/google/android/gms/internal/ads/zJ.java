// Signature stand-in for Google Mobile Ads' internal class zJ: lets code no job reaches compile.
package com.google.android.gms.internal.ads;

public class zJ {
    public Object l() {
        return null;
    }

    public void i(Object state, int eventCode, vJ event) {
    }
}
