// Signature stand-in for Firebase Realtime Database's internal Query.get() runnable (R8 name): lets code no job reaches compile.
package com.google.android.gms.internal.ads;

public class O6 {
    public Object C;
}
