/*
 * Reports the outcome of a connection attempt to the client's connection callbacks. On failure it
 * forwards the result and records the error code and the current time on the client. On success it
 * forwards the shared success result and returns true.
 */
package app.remote;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

public final class ConnectionStatusCallback extends ClientCallback {
    public final GmsClient client;

    public ConnectionStatusCallback(GmsClient gmsClient, int statusCode, Bundle resolution) {
        super(gmsClient, statusCode, resolution);
        this.client = gmsClient;
    }

    @Override
    public final void handleFailure(ConnectionResult result) {
        GmsClient gmsClient = this.client;
        gmsClient.connectionCallbacks.onConnectionResult(result);
        // These two fields are written after the callback returns, so the callback still sees
        // their earlier values.
        gmsClient.lastStatusCode = result.getErrorCode();
        gmsClient.lastStatusTime = System.currentTimeMillis();
    }

    @Override
    public final boolean handleSuccess() {
        this.client.connectionCallbacks.onConnectionResult(ConnectionResult.RESULT_SUCCESS);
        return true;
    }
}
