/*
 * Abstract binding for the connection report screen. The constructor stores the back button, the
 * header and country flags, the ad card with its container, and the text views for IP, duration,
 * average download, upload and ping, country, protocol and network. handler is the only mutable
 * member and is filled in through the abstract setHandler.
 */
package app.binding;

import app.handlers.VpnReportActivityHolder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ReportBinding extends ViewDataBinding {
    public static final int NO_ID;
    public final ImageView backButton;
    public final CardView card;
    public final FrameLayout container;
    public final TextView countryText;
    public final TextView avgPingText;
    public final TextView ipText;
    public final TextView durationText;
    /**
     * Set only through setHandler and read when the back button is clicked, so it may still be null
     * then.
     */
    public VpnReportActivityHolder handler;
    public final ImageView headerFlag;
    public final ImageView countryFlag;
    public final ConstraintLayout root;
    public final TextView avgUploadText;
    public final TextView networkText;
    public final TextView avgDownloadText;
    public final TextView protocolText;

    /**
     * Parameter order differs from field order; ReportBindingImpl passes the views by binding
     * index, for example container from index 16 and root from index 0.
     */
    public ReportBinding(Object bindingComponent, View view, FrameLayout container, CardView card, ImageView backButton, ImageView countryFlag, ImageView headerFlag, ConstraintLayout root, TextView avgDownloadText, TextView avgPingText, TextView avgUploadText, TextView ipText, TextView networkText, TextView protocolText, TextView countryText, TextView durationText) {
        // Zero local fields: the report binding observes no objects.
        super(bindingComponent, view, 0);
        this.container = container;
        this.card = card;
        this.backButton = backButton;
        this.countryFlag = countryFlag;
        this.headerFlag = headerFlag;
        this.root = root;
        this.avgDownloadText = avgDownloadText;
        this.avgPingText = avgPingText;
        this.avgUploadText = avgUploadText;
        this.ipText = ipText;
        this.networkText = networkText;
        this.protocolText = protocolText;
        this.countryText = countryText;
        this.durationText = durationText;
    }

    /**
     * ReportBindingImpl stores the holder in handler, sets a dirty bit, notifies property id 2 and
     * requests a rebind.
     */
    public abstract void setHandler(VpnReportActivityHolder vpnReportActivityHolder);

    static {
        NO_ID = 0;
    }
}
