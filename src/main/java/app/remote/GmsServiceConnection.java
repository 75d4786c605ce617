/*
 * Turns the platform's service-binding callbacks into messages on a client's handler. On connect
 * it stores a broker proxy under brokerLock and posts message 7 with a ConnectionStatusCallback.
 * If the binder is null, it posts 4 or 5 instead, depending on the client's state. On disconnect
 * it clears the broker under the same lock and posts message 6. The connect and disconnect
 * messages carry this connection's clientId, while the null-binder message carries the client's
 * connection count.
 */
package app.remote;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;

public final class GmsServiceConnection implements ServiceConnection {

    public final GmsClient client;
    public final int clientId;

    public GmsServiceConnection(GmsClient client, int clientId) {
        this.client = client;
        this.clientId = clientId;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder service) {
        GmsClient gmsClient = this.client;
        Handler handler;

        // With a null binder, state 3 posts message 5 and sets bindingFailed. Any other state
        // posts message 4. Both use the current connection count and 16 as arguments.
        if (service == null) {
            int state;
            // State is copied under stateLock, and the decision below acts on that copy outside
            // the lock.
            synchronized (gmsClient.stateLock) {
                state = gmsClient.state;
            }
            int what = state == 3 ? 5 : 4;
            if (state == 3) {
                gmsClient.bindingFailed = true;
            }
            handler = gmsClient.handler;
            handler.sendMessage(handler.obtainMessage(what, gmsClient.connectionCount.get(), 16));
            return;
        }

        synchronized (gmsClient.brokerLock) {
            IInterface localInterface = service.queryLocalInterface("com.google.android.gms.common.internal.IGmsServiceBroker");
            // The local object is reused only when it already is a GmsServiceBrokerProxy. A null
            // local object, or one of any other type, leads to the binder being wrapped in a new
            // proxy.
            gmsClient.serviceBroker = (localInterface == null || !(localInterface instanceof GmsServiceBrokerProxy)) ? new GmsServiceBrokerProxy(service) : (GmsServiceBrokerProxy) localInterface;
        }

        GmsClient currentClient = this.client;
        int connectionId = this.clientId;
        // Passes status 0 and no Bundle to the callback's base class.
        ConnectionStatusCallback connectionStatusCallback = new ConnectionStatusCallback(currentClient, 0, null);
        handler = currentClient.handler;
        handler.sendMessage(handler.obtainMessage(7, connectionId, -1, connectionStatusCallback));
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        GmsClient gmsClient = this.client;
        int connectionId = this.clientId;

        // Uses the same lock that guards setting the broker in onServiceConnected.
        synchronized (gmsClient.brokerLock) {
            gmsClient.serviceBroker = null;
        }

        Handler handler = gmsClient.handler;
        handler.sendMessage(handler.obtainMessage(6, connectionId, 1));
    }
}
