// Signature stand-in for Google Mobile Ads' internal class Gf: lets code no job reaches compile.
package com.google.android.gms.internal.ads;

public class Gf {
    public void onWindowVisibilityChanged(int visibility) {
    }
}
