/*
 * A binder callback object that receives a remote service's answer to a getService request and
 * passes it to the client's handler. Codes 1 and 3 both build a ConnectionMessage from a status, a
 * binder and a Bundle. They post it as message 1 tagged with clientId, then null the client
 * reference, so one stub serves only one reply. Code 3 also stores the full response on the client
 * and may update the shared TelemetryManager data. Code 2 is read and logged only, and unknown
 * codes return false.
 */
package app.remote;

import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Parcel;
import android.util.Log;

import com.google.android.gms.common.internal.Preconditions;

public final class GmsCallbacksStub extends C1.a_2 {
    public GmsClient client;
    public final int clientId;

    public GmsCallbacksStub(GmsClient client, int clientId) {
        super("com.google.android.gms.common.internal.IGmsCallbacks", 2);
        this.client = client;
        this.clientId = clientId;
    }

    @Override
    public final boolean C(int code, Parcel parcel, Parcel reply) {
        Handler handler;
        switch (code) {
            case 1: {
                int statusCode = parcel.readInt();
                IBinder binder = parcel.readStrongBinder();
                Bundle params = (Bundle) k1.a_2.a(parcel, Bundle.CREATOR);
                k1.a_2.b(parcel);
                // If an earlier reply already cleared the client, this throws with this message.
                Preconditions.checkNotNull(this.client, "onPostInitComplete can be called only once per call to getRemoteService");
                GmsClient gmsClient = this.client;
                ConnectionMessage connectionMessage = new ConnectionMessage(gmsClient, statusCode, binder, params);
                handler = gmsClient.handler;
                handler.sendMessage(handler.obtainMessage(1, this.clientId, -1, connectionMessage));
                // With the client cleared, any later reply fails the null check instead of posting
                // a second message.
                this.client = null;
                break;
            }
            case 2: {
                int statusCode = parcel.readInt();
                Bundle params = (Bundle) k1.a_2.a(parcel, Bundle.CREATOR);
                k1.a_2.b(parcel);
                Log.wtf("GmsClient", "received deprecated onAccountValidationComplete callback, ignoring", new Exception());
                break;
            }
            case 3: {
                int statusCode = parcel.readInt();
                IBinder binder = parcel.readStrongBinder();
                GetServiceResponse response = (GetServiceResponse) k1.a_2.a(parcel, GetServiceResponse.CREATOR);
                k1.a_2.b(parcel);
                GmsClient gmsClient = this.client;
                Preconditions.checkNotNull(gmsClient, "onPostInitCompleteWithConnectionInfo can be called only once per call togetRemoteService");
                Preconditions.checkNotNull(response);
                gmsClient.serviceResponse = response;
                // Telemetry data is touched only for clients that report using client telemetry.
                if (gmsClient.usesClientTelemetry()) {
                    TelemetryConfiguration telemetryConfiguration = response.telemetryConfig;
                    TelemetryManager manager = TelemetryManager.getInstance();
                    TelemetryData telemetryData = telemetryConfiguration == null ? null : telemetryConfiguration.data;
                    // Holding the manager's lock keeps the version comparison and the write
                    // together.
                    synchronized (manager) {
                        // When no configuration data arrives, the default data replaces whatever
                        // is stored, even data with a higher version.
                        if (telemetryData == null) {
                            telemetryData = TelemetryManager.DEFAULT_DATA;
                            manager.data = telemetryData;
                        } else {
                            TelemetryData storedData = (TelemetryData) manager.data;
                            // Higher versions win. If stored data has version 2, incoming version
                            // 3 replaces it, while incoming version 2 or 1 leaves the stored copy
                            // in place.
                            if (storedData == null || storedData.version < telemetryData.version) {
                                manager.data = telemetryData;
                            }
                        }
                    }
                }
                // Code 3 posts the response's extras as the message Bundle, where code 1 posts the
                // Bundle read straight from the parcel.
                Bundle extras = response.extras;
                Preconditions.checkNotNull(this.client, "onPostInitComplete can be called only once per call to getRemoteService");
                GmsClient currentClient = this.client;
                ConnectionMessage connectionMessage = new ConnectionMessage(currentClient, statusCode, binder, extras);
                handler = currentClient.handler;
                handler.sendMessage(handler.obtainMessage(1, this.clientId, -1, connectionMessage));
                this.client = null;
                break;
            }
            default:
                return false;
        }
        // Only the handled codes reach this point, and their reply carries no exception.
        reply.writeNoException();
        return true;
    }
}
