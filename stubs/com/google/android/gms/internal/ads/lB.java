// Signature stand-in for a Google Mobile Ads internal class (not served); does nothing a job needs.
package com.google.android.gms.internal.ads;

public class lB implements Runnable {
    public lB(int kind, Object owner, Object arg) {}
    public void run() {}
}
