package app.remote;

import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Parcel;
import android.util.Log;

/**
 * Receives the callbacks of one getRemoteService call. client is cleared after the first
 * completion, so any later completion fails its null check.
 */
public final class GmsCallbacksStub extends C1.a_2 {
    public GmsClient client;
    public final int clientId;

    public GmsCallbacksStub(GmsClient client, int i) {
        super("com.google.android.gms.common.internal.IGmsCallbacks", 2);
        this.client = client;
        this.clientId = i;
    }

    @Override
    public final boolean C(int i, Parcel parcel, Parcel parcel2) {
        Handler handler;
        switch (i) {
            case 1: {
                int readInt = parcel.readInt();
                IBinder readStrongBinder = parcel.readStrongBinder();
                Bundle bundle = (Bundle) k1.a_2.a(parcel, Bundle.CREATOR);
                k1.a_2.b(parcel);
                Checks.checkNotNull(this.client, "onPostInitComplete can be called only once per call to getRemoteService");
                GmsClient gmsClient = this.client;
                ConnectionMessage connectionMessage = new ConnectionMessage(gmsClient, readInt, readStrongBinder, bundle);
                handler = gmsClient.handler;
                handler.sendMessage(handler.obtainMessage(1, this.clientId, -1, connectionMessage));
                // Clearing client makes this stub single-use.
                this.client = null;
                break;
            }
            case 2: {
                int readInt2 = parcel.readInt();
                Bundle bundle2 = (Bundle) k1.a_2.a(parcel, Bundle.CREATOR);
                k1.a_2.b(parcel);
                // Its arguments are still read so the parcel is fully consumed.
                Log.wtf("GmsClient", "received deprecated onAccountValidationComplete callback, ignoring", new Exception());
                break;
            }
            case 3: {
                int readInt3 = parcel.readInt();
                IBinder readStrongBinder2 = parcel.readStrongBinder();
                GetServiceResponse getServiceResponse = (GetServiceResponse) k1.a_2.a(parcel, GetServiceResponse.CREATOR);
                k1.a_2.b(parcel);
                GmsClient gmsClient2 = this.client;
                Checks.checkNotNull(gmsClient2, "onPostInitCompleteWithConnectionInfo can be called only once per call togetRemoteService");
                Checks.requireNotNull(getServiceResponse);
                // The response is stored before telemetry is processed and before the message is
                // posted.
                gmsClient2.serviceResponse = getServiceResponse;
                if (gmsClient2.usesClientTelemetry()) {
                    TelemetryConfiguration telemetryConfiguration = getServiceResponse.telemetryConfig;
                    TelemetryManager manager = TelemetryManager.getInstance();
                    TelemetryData telemetryData = telemetryConfiguration == null ? null : telemetryConfiguration.data;
                    // Locked on the manager so concurrent callbacks cannot interleave. Missing
                    // data resets to the default. Otherwise stored data is replaced only by a
                    // strictly newer version: stored 3 with incoming 2 keeps 3, and incoming 4
                    // replaces it.
                    synchronized (manager) {
                        if (telemetryData == null) {
                            telemetryData = TelemetryManager.DEFAULT_DATA;
                            manager.data = telemetryData;
                        } else {
                            TelemetryData telemetryData2 = (TelemetryData) manager.data;
                            if (telemetryData2 == null || telemetryData2.version < telemetryData.version) {
                                manager.data = telemetryData;
                            }
                        }
                    }
                }
                Bundle bundle3 = getServiceResponse.extras;
                Checks.checkNotNull(this.client, "onPostInitComplete can be called only once per call to getRemoteService");
                GmsClient gmsClient3 = this.client;
                ConnectionMessage connectionMessage2 = new ConnectionMessage(gmsClient3, readInt3, readStrongBinder2, bundle3);
                handler = gmsClient3.handler;
                handler.sendMessage(handler.obtainMessage(1, this.clientId, -1, connectionMessage2));
                this.client = null;
                break;
            }
            default:
                return false;
        }
        // Reached only for handled codes; it tells the caller the call succeeded.
        parcel2.writeNoException();
        return true;
    }
}
