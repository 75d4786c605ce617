/*
 * A binder proxy that asks a remote service whether telemetry is enabled. isTelemetryEnabled hands
 * 7 and the prepared data to r1, then treats any nonzero int in the returned parcel as true.
 */
package app.remote;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class TelemetryFlagProxy extends com.google.android.gms.internal.measurement.F_2 implements ServiceFlagInterface {
    public final boolean isTelemetryEnabled() throws RemoteException {
        Parcel reply = r1(C1(), 7);
        boolean result = reply.readInt() != 0;
        // The returned parcel is recycled once its single int has been read.
        reply.recycle();
        return result;
    }

    public TelemetryFlagProxy(IBinder remote, String descriptor, int kind) {
        super(remote, descriptor, kind);
    }
}
