// Signature stand-in for a Google Mobile Ads internal class (not served); does nothing a job needs.
package com.google.android.gms.internal.ads;

public class c8 {
    public static final Object L5 = new Object();
}
