/*
 * Immutable wrapper that keeps one ServerListActivity reference, fixed at construction, and
 * nothing else.
 */
package app.handlers;

import com.soldemex.proxy.secure.privatevpn.activities.ServerListActivity;

public final class ServerListActivityHolder {

    public final ServerListActivity activity;

    public ServerListActivityHolder(ServerListActivity serverListActivity) {
        this.activity = serverListActivity;
    }
}
