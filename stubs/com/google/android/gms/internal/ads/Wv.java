// Signature stand-in for a Google Mobile Ads internal class (not served); does nothing a job needs.
package com.google.android.gms.internal.ads;

public class Wv {
    public void a(Tv result) {}
    public void h() {}
}
