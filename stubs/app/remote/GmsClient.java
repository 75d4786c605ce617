// Signature stand-in for Google Play services' internal BaseGmsClient: lets code no job reaches compile.
package app.remote;

import android.os.Handler;
import com.google.android.gms.common.ConnectionResult;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class GmsClient {
    public Handler handler;
    public final Object stateLock = new Object();
    public int state;
    public boolean bindingFailed;
    public final AtomicInteger connectionCount = new AtomicInteger();
    public final Object brokerLock = new Object();
    public GmsServiceBrokerProxy serviceBroker;
    public ConnectionCallbacks connectionCallbacks;
    public int lastStatusCode;
    public long lastStatusTime;
    public GetServiceResponse serviceResponse;

    public boolean usesClientTelemetry() { return false; }

    public interface ConnectionCallbacks {
        void onConnectionResult(ConnectionResult result);
    }
}
