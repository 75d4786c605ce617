// Signature stand-in for Google Mobile Ads' internal class L4_2: lets code no job reaches compile.
package com.google.android.gms.internal.ads;

public class L4_2 {
    public boolean f0() {
        return false;
    }

    public String q0() {
        return "";
    }

    public boolean g0() {
        return false;
    }

    public L4_2 p0() {
        return this;
    }

    public boolean D() {
        return false;
    }

    public long z() {
        return 0L;
    }
}
