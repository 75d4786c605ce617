// Signature stand-in for Google Play services' internal BaseGmsClient callback: lets code no job reaches compile.
package app.remote;

import android.os.Bundle;
import com.google.android.gms.common.ConnectionResult;

public abstract class ClientCallback {
    public ClientCallback(GmsClient client, int statusCode, Bundle resolution) { }

    public abstract void handleFailure(ConnectionResult result);

    public abstract boolean handleSuccess();
}
