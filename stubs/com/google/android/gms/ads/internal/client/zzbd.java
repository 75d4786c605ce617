// Signature stand-in for a Google Mobile Ads internal class (not served); does nothing a job needs.
package com.google.android.gms.ads.internal.client;

public class zzbd {
    public static zzbd zzc() { return new zzbd(); }
    public Object a(Object key) { return Boolean.FALSE; }
}
