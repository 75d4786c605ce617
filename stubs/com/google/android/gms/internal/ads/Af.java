// Signature stand-in for Google Mobile Ads' internal class Af: lets code no job reaches compile.
package com.google.android.gms.internal.ads;

public class Af {
    public Bf O;
}
