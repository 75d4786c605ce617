// Signature stand-in for Google Mobile Ads' internal class vJ: lets code no job reaches compile.
package com.google.android.gms.internal.ads;

public class vJ {
    public vJ(int code) {
    }
}
