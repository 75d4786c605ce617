// Signature stand-in for Google Play services' internal binder stub base: lets code no job reaches compile.
package C1;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public class a_2 extends Binder implements IInterface {
    public a_2(String descriptor, int kind) { }

    public a_2(int kind) { }

    public boolean C(int code, Parcel data, Parcel reply) { return false; }

    public IBinder asBinder() { return this; }
}
