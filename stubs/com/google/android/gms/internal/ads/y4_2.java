// Signature stand-in for a Google Mobile Ads internal class (not served); does nothing a job needs.
package com.google.android.gms.internal.ads;

public class y4_2 {
    public static Object zza;
}
