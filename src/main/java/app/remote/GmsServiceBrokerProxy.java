/*
 * The client-side proxy for a remote service broker reached through a binder. getService writes
 * the interface token, the callback stub, an int and the request into one parcel. It sends them as
 * transaction 46 and surfaces any exception recorded in the reply. The answer comes back later
 * through the stub's own transactions.
 */
package app.remote;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.common.internal.GetServiceRequest;

public final class GmsServiceBrokerProxy implements IInterface {
    public final IBinder binder;

    public GmsServiceBrokerProxy(IBinder binder) {
        this.binder = binder;
    }

    public final void getService(GmsCallbacksStub callbacks, GetServiceRequest request) {
        try {
            Parcel args = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                args.writeInterfaceToken("com.google.android.gms.common.internal.IGmsServiceBroker");
                args.writeStrongBinder(callbacks);
                args.writeInt(1);
                B1.c.a(request, args, 0);
                this.binder.transact(46, args, reply, 0);
                reply.readException();
            } finally {
                reply.recycle();
                args.recycle();
            }
        } catch (Throwable thrown) {
            // Checked exceptions such as RemoteException leave this method unchanged, even though
            // the method declares none.
            throw rethrow(thrown);
        }
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked, so the original throwable is thrown as it is. The
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
