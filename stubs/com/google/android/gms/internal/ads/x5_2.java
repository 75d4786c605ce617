// Signature stand-in for Google Mobile Ads' internal class x5_2: lets code no job reaches compile.
package com.google.android.gms.internal.ads;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

public class x5_2 {
    public Context a;
    public L4_2 h;
    public boolean l;
    public ExecutorService b;
    public Future i;
}
