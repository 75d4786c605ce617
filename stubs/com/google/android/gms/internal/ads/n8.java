// Signature stand-in for Google Mobile Ads' internal class n8: lets code no job reaches compile.
package com.google.android.gms.internal.ads;

public class n8 {
    public ko A;
}
