// Signature stand-in for Google Mobile Ads' internal class MI: lets code no job reaches compile.
package com.google.android.gms.internal.ads;

public class MI {
    public MI[] y;
    public MI a;
    public int z;
    public zJ S;
}
