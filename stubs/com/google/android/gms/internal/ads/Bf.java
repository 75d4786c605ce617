// Signature stand-in for Google Mobile Ads' internal class Bf: lets code no job reaches compile.
package com.google.android.gms.internal.ads;

public interface Bf {
}
