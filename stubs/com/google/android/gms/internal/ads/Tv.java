// Signature stand-in for a Google Mobile Ads internal class (not served); does nothing a job needs.
package com.google.android.gms.internal.ads;

public class Tv {
    public void f(boolean result) {}
    public boolean zzk() { return false; }
    public void e(Throwable error) {}
}
