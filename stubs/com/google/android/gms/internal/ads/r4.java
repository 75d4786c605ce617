// Signature stand-in for a Google Mobile Ads internal class (not served); does nothing a job needs.
package com.google.android.gms.internal.ads;

public class r4 {
    public Object A() { return null; }
    public void B() {}
    public Object C() { return null; }
    public boolean F() { return false; }
}
