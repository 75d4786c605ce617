// Signature stand-in for Firebase Realtime Database's internal tagged server-overwrite callable (R8 name): lets code no job reaches compile.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Callable;

public class Um implements Callable<Object> {
    public Um(Object syncTree, Object tag, Object path, Object node, int kind) { }

    public Object call() { return null; }
}
