/*
 * Immutable wrapper that keeps one SplitTunnelingActivity reference, fixed at construction, and
 * holds no other state.
 */
package app.handlers;

import com.soldemex.proxy.secure.privatevpn.activities.SplitTunnelingActivity;

public final class SplitTunnelingActivityHolder {

    public final SplitTunnelingActivity activity;

    public SplitTunnelingActivityHolder(SplitTunnelingActivity splitTunnelingActivity) {
        this.activity = splitTunnelingActivity;
    }
}
