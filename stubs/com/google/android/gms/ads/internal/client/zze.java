// Signature stand-in for a Google Mobile Ads internal class (not served); does nothing a job needs.
package com.google.android.gms.ads.internal.client;

public class zze {
    public zze(int code, String message, String domain, Object cause, Object extra) {}
}
