/*
 * Immutable wrapper that keeps one NetworkSpeedTestActivity reference, fixed at construction, and
 * holds no other state.
 */
package app.handlers;

import com.soldemex.proxy.secure.privatevpn.activities.NetworkSpeedTestActivity;

public final class NetworkSpeedTestActivityHolder {

    public final NetworkSpeedTestActivity activity;

    public NetworkSpeedTestActivityHolder(NetworkSpeedTestActivity networkSpeedTestActivity) {
        this.activity = networkSpeedTestActivity;
    }
}
