// Signature stand-in for a Google Mobile Ads internal class (not served); does nothing a job needs.
package com.google.android.gms.internal.ads;

public class zzedj {
    public zzedj(int kind, com.google.android.gms.ads.internal.client.zze error) {}
}
