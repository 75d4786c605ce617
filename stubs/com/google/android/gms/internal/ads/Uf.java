// Signature stand-in for Google Mobile Ads' internal class Uf: lets code no job reaches compile.
package com.google.android.gms.internal.ads;

public class Uf {
    public Bf E;
}
