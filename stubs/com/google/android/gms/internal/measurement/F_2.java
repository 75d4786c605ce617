// Signature stand-in for Google Play services' internal binder proxy base: lets code no job reaches compile.
package com.google.android.gms.internal.measurement;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class F_2 implements IInterface {
    public F_2(IBinder remote, String descriptor, int kind) { }

    public Parcel C1() { return Parcel.obtain(); }

    public Parcel r1(Parcel data, int code) throws RemoteException { return Parcel.obtain(); }

    public IBinder asBinder() { return null; }
}
