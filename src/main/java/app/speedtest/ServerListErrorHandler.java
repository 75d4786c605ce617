package app.speedtest;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

import app.network.SpeedTestCallback;

/**
 * Both kinds do the same thing. They raise the static VpnStats.downloadStopped flag and forward the
 * message to the stored callback.
 */
public final class ServerListErrorHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

    public final VpnStats stats;
    public final int kind;

    public ServerListErrorHandler(VpnStats vpnStats, int kind) {
        super(CoroutineExceptionHandler.Key);
        this.kind = kind;
        this.stats = vpnStats;
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable throwable) {
        switch (this.kind) {
            case 0:
                VpnStats vpnStats = this.stats;
                vpnStats.getClass();
                // The flag is static, so every VpnStats instance shares it. It is set even when no
                // callback ends up being told.
                VpnStats.downloadStopped = true;
                String message = throwable.getMessage();
                // Nothing is forwarded if the message is null or callback is null. A callback
                // that is not a SpeedTestCallback throws ClassCastException.
                if (message != null) {
                    SpeedTestCallback callback = (SpeedTestCallback) vpnStats.callback;
                    if (callback != null) {
                        callback.onError(message);
                    }
                }
                break;
            default:
                VpnStats vpnStats2 = this.stats;
                vpnStats2.getClass();
                VpnStats.downloadStopped = true;
                String message2 = throwable.getMessage();
                if (message2 != null) {
                    SpeedTestCallback speedTestCallback = (SpeedTestCallback) vpnStats2.callback;
                    if (speedTestCallback != null) {
                        speedTestCallback.onError(message2);
                    }
                }
                break;
        }
    }
}
