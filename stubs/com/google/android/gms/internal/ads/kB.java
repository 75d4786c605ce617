// Signature stand-in for a Google Mobile Ads internal class (not served); does nothing a job needs.
package com.google.android.gms.internal.ads;

public interface kB<V> {
    void a(V value);
    void j(Throwable error);
}
