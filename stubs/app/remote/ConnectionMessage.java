// Signature stand-in for Google Play services' internal BaseGmsClient post-init message: lets code no job reaches compile.
package app.remote;

import android.os.Bundle;
import android.os.IBinder;

public class ConnectionMessage {
    public ConnectionMessage(GmsClient client, int statusCode, IBinder service, Bundle resolution) { }
}
