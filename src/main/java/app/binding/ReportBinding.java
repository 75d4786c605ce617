package app.binding;

import app.handlers.VpnReportActivityHolder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * No observable fields (the 0 below); fourteen views are held, and handler is the only mutable
 * member.
 */
public abstract class ReportBinding extends ViewDataBinding {
    public static final int NO_ID;
    public final ImageView avatar;
    public final CardView card;
    public final FrameLayout container;
    public final TextView countText;
    public final TextView dateText;
    public final TextView detailText;
    public final TextView footerText;
    /**
     * Set only through setHandler and read when the avatar is clicked, so it may still be null
     * then.
     */
    public VpnReportActivityHolder handler;
    public final ImageView badge;
    public final ImageView logo;
    public final ConstraintLayout root;
    public final TextView statusText;
    public final TextView timeText;
    public final TextView titleText;
    public final TextView valueText;

    /**
     * Parameter order decides which view fills each field; subclasses must pass views in exactly
     * this order.
     */
    public ReportBinding(Object obj, View view, FrameLayout container, CardView card, ImageView avatar, ImageView logo, ImageView badge, ConstraintLayout root, TextView titleText, TextView dateText, TextView statusText, TextView detailText, TextView timeText, TextView valueText, TextView countText, TextView footerText) {
        super(obj, view, 0);
        this.container = container;
        this.card = card;
        this.avatar = avatar;
        this.logo = logo;
        this.badge = badge;
        this.root = root;
        this.titleText = titleText;
        this.dateText = dateText;
        this.statusText = statusText;
        this.detailText = detailText;
        this.timeText = timeText;
        this.valueText = valueText;
        this.countText = countText;
        this.footerText = footerText;
    }

    public abstract void setHandler(VpnReportActivityHolder vpnReportActivityHolder);

    static {
        NO_ID = 0;
    }
}
