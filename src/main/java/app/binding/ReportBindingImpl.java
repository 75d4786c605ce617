/*
 * Concrete report binding that wires the back button to finish the report activity. The
 * constructor maps 17 views into an array, passes them to ReportBinding by index, creates
 * backListener and calls invalidateAll. executeBindings then installs that listener when the
 * full-invalidation bit is set. Clicks land in onItemClick, which reads handler only at click
 * time, so setHandler never has to reinstall the listener.
 */
package app.binding;

import app.handlers.VpnReportActivityHolder;

import app.ui.click.ItemClickListener;
import app.ui.click.PositionClickListener;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.soldemex.proxy.secure.privatevpn.R;

public final class ReportBindingImpl extends ReportBinding implements ItemClickListener {
    public final PositionClickListener backListener;
    /**
     * Bit 1 is set by setHandler and bit 2 by invalidateAll; only bit 2 makes executeBindings
     * touch the view.
     */
    public long mDirtyFlags;
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Example: after setHandler alone the flags are 1, and 1 & 2 is 0, so the existing
        // listener stays and only the flags are cleared.
        if ((dirtyFlags & 2) != 0) {
            this.backButton.setOnClickListener(this.backListener);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object variable) {
        // 2 is the variable id for handler, the same id setHandler passes to
        // notifyPropertyChanged; any other id returns false.
        if (2 == variableId) {
            setHandler((VpnReportActivityHolder) variable);
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setHandler(VpnReportActivityHolder vpnReportActivityHolder) {
        this.handler = vpnReportActivityHolder;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public ReportBindingImpl(View view, DataBindingComponent dataBindingComponent) {
        // mapBindings fills a 17-slot array, using the indices from VIEW_IDS for the id'd views;
        // indices 0 and 1, the root and the back button, come from outside that table.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 17, null, VIEW_IDS));
    }

    private ReportBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Indices 2, 3 and 15 (the header layout, the title and the ad loading view) are mapped
        // but not passed on.
        super(dataBindingComponent, view, (FrameLayout) bindings[16], (CardView) bindings[14], (ImageView) bindings[1],
                (ImageView) bindings[10], (ImageView) bindings[4], (ConstraintLayout) bindings[0],
                (TextView) bindings[7], (TextView) bindings[9], (TextView) bindings[8], (TextView) bindings[5],
                (TextView) bindings[13], (TextView) bindings[12], (TextView) bindings[11], (TextView) bindings[6]);
        // All bits stay set until invalidateAll, a few lines below, replaces them with 2.
        this.mDirtyFlags = -1L;
        this.backButton.setTag(null);
        this.root.setTag(null);
        setRootTag(view);
        // Created before invalidateAll, so the listener exists when the scheduled executeBindings
        // installs it.
        this.backListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void onItemClick(int position, View view) {
        VpnReportActivityHolder vpnReportActivityHolder = this.handler;
        // While no handler is set, a back click does nothing.
        if (vpnReportActivityHolder != null) {
            vpnReportActivityHolder.activity.finish();
        }
    }

    static {
        VIEW_IDS.put(R.id.layout_report_header, 2);
        VIEW_IDS.put(R.id.tv_title, 3);
        VIEW_IDS.put(R.id.iv_header_flag, 4);
        VIEW_IDS.put(R.id.tv_ip, 5);
        VIEW_IDS.put(R.id.tv_duration, 6);
        VIEW_IDS.put(R.id.tv_avg_download, 7);
        VIEW_IDS.put(R.id.tv_avg_upload, 8);
        VIEW_IDS.put(R.id.tv_avg_ping, 9);
        VIEW_IDS.put(R.id.iv_country_flag, 10);
        VIEW_IDS.put(R.id.tv_session_country, 11);
        VIEW_IDS.put(R.id.tv_protocol, 12);
        VIEW_IDS.put(R.id.tv_network, 13);
        VIEW_IDS.put(R.id.ad_card, 14);
        VIEW_IDS.put(R.id.ad_loading, 15);
        VIEW_IDS.put(R.id.ad_placeholder, 16);
    }
}
