// Signature stand-in for Google Play services measurement's internal class V1_2: lets code no job reaches compile.
package com.google.android.gms.internal.measurement;

public class V1_2<T> {
}
