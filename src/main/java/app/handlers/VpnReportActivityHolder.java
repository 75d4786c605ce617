/*
 * Immutable wrapper that keeps one VpnReportActivity reference, fixed at construction.
 */
package app.handlers;

import com.soldemex.proxy.secure.privatevpn.activities.VpnReportActivity;

public final class VpnReportActivityHolder {

    public final VpnReportActivity activity;

    public VpnReportActivityHolder(VpnReportActivity vpnReportActivity) {
        this.activity = vpnReportActivity;
    }
}
