// Signature stand-in for a Google Mobile Ads internal class (not served); does nothing a job needs.
package com.google.android.gms.ads.internal.util.client;

public class zzb {
    public static final java.util.concurrent.Executor zzb = Runnable::run;
}
