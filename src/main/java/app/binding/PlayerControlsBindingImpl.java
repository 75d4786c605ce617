/*
 * Binds the main-content layout. It maps the layout's views into a slot array, hands 28 of them to
 * PlayerControlsBinding, and routes clicks from five views to the current ConnectButtonHandler.
 * Each clickable view gets a PositionClickListener built with this binding and a position. The
 * constructor ends with invalidateAll, so the first binding pass attaches those listeners.
 * setClickHandler, or setVariable with id 2, only stores the handler and schedules a pass, because
 * onItemClick reads the field at click time.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import app.handlers.ConnectButtonHandler;
import app.ui.click.ItemClickListener;
import app.ui.click.PositionClickListener;
import com.soldemex.proxy.secure.privatevpn.R;

public final class PlayerControlsBindingImpl extends PlayerControlsBinding implements ItemClickListener {
    /**
     * There are no included layouts, so mapBindings gets null for the include table.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // Bit 0: click handler changed, bit 1: full rebind requested
    public long dirtyFlags;

    /**
     * True while either flag bit is set, whether the bit came from setClickHandler or from
     * invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    /**
     * Assigns 2 instead of OR-ing it in, which drops a pending bit 0. Bit 0 drives no work in
     * executeBindings, and bit 1 reattaches every listener.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    public final PositionClickListener clickCallbackThree;

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // View ids mapped to their binding slot indices
    public static final SparseIntArray sViewsWithIds;

    public final PositionClickListener clickCallbackOne;
    public final PositionClickListener clickCallbackFour;
    public final PositionClickListener clickCallbackTwo;

    /**
     * Only id 2, the same id passed to notifyPropertyChanged, is accepted. The value is cast to
     * ConnectButtonHandler, so a non-null object of another type throws ClassCastException. Other
     * ids return false and change nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setClickHandler((ConnectButtonHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Positions 1 through 5 all forward the view to onButtonClick, so the handler tells the
     * sources apart by the view. A null handler or any other position does nothing. Example:
     * position 4, from playIcon's listener, reaches case 4 and calls onButtonClick(v) only if a
     * handler is set.
     */
    @Override
    public final void onItemClick(int position, View v) {
        switch (position) {
            case 1:
                if (clickHandler != null) {
                    clickHandler.onButtonClick(v);
                }
                return;
            case 2:
                if (clickHandler != null) {
                    clickHandler.onButtonClick(v);
                }
                return;
            case 3:
                if (clickHandler != null) {
                    clickHandler.onButtonClick(v);
                }
                return;
            case 4:
                if (clickHandler != null) {
                    clickHandler.onButtonClick(v);
                }
                return;
            case 5:
                if (clickHandler != null) {
                    clickHandler.onButtonClick(v);
                }
                return;
            default:
                return;
        }
    }

    /**
     * Stores the handler before taking the lock, then sets bit 0, announces variable 2 through
     * notifyPropertyChanged and requests a rebind. With only bit 0 set, executeBindings attaches
     * nothing, since the listeners already read clickHandler on each click.
     */
    @Override
    public void setClickHandler(@Nullable ConnectButtonHandler connectButtonHandler) {
        clickHandler = connectButtonHandler;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Picks views out of the slot array built by mapBindings. Slots 1 to 5 are the clickable
     * views, and slot 0 is a ConstraintLayout whose tag is cleared.
     */
    private PlayerControlsBindingImpl(Object bindingComponent, View view, Object[] bindings) {
        // Each slot index must match the base constructor's parameter order. The bindings array has
        // 41 entries, slots 0 to 40.
        super(bindingComponent, view, (FrameLayout) bindings[40], (CardView) bindings[38], (RelativeLayout) bindings[2],
                (ConstraintLayout) bindings[3], (FrameLayout) bindings[18], (ConstraintLayout) bindings[5],
                (ConstraintLayout) bindings[15], (ConstraintLayout) bindings[23], (ConstraintLayout) bindings[21],
                (ConstraintLayout) bindings[1], (View) bindings[28], (ImageView) bindings[16], (ImageView) bindings[4],
                (ImageView) bindings[13], (ImageView) bindings[6], (ImageView) bindings[10], (ImageView) bindings[25],
                (LottieAnimationView) bindings[19], (LottieAnimationView) bindings[17],
                (TextView) bindings[20], (TextView) bindings[7], (TextView) bindings[30], (TextView) bindings[34],
                (TextView) bindings[9], (TextView) bindings[14], (TextView) bindings[22], (TextView) bindings[32],
                (TextView) bindings[36]);
        // Sets every flag bit, but invalidateAll at the end overwrites this with 2.
        dirtyFlags = -1;
        connectLayout.setTag("1");
        statusLayout.setTag("1");
        sessionStatsLayout.setTag("1");
        serverLayout.setTag("2");
        playIcon.setTag("1");
        ((ConstraintLayout) bindings[0]).setTag(null);

        // Marks the root view with this binding, so the binding can later be looked up from the
        // view.
        setRootTag(view);
        // Each listener carries the position that onItemClick switches on. executeBindings pairs
        // them as 2 with connectLayout, 3 with statusLayout, 5 with sessionStatsLayout, 1 with
        // serverLayout and 4 with playIcon.
        clickCallbackFour = new PositionClickListener(this, 4);
        clickCallbackTwo = new PositionClickListener(this, 2);
        this.clickCallbackFive = new PositionClickListener(this, 5);
        this.clickCallbackThree = new PositionClickListener(this, 3);
        clickCallbackOne = new PositionClickListener(this, 1);
        // Sets bit 1 and requests a rebind, so the first pass attaches all five listeners. The
        // listener fields must already be assigned above, because that pass reads them.
        invalidateAll();
    }

    /**
     * Public entry point. mapBindings walks view and fills a 41-slot array using sViewsWithIds,
     * then the private constructor picks the views out.
     */
    public PlayerControlsBindingImpl(View view, DataBindingComponent dataBindingComponent) {
        // 41 is the slot count and must cover the highest index read from bindings, which is 40.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 41, sIncludes, sViewsWithIds));
    }

    static {
        // Only ids for slots 6 to 40 are listed. Slots 0 to 5, which the constructor reads as the
        // root and the clickable views, are not in this table.
        SparseIntArray sparseIntArray = new SparseIntArray();

        sparseIntArray.put(R.id.iv_server_flag, 6);
        sparseIntArray.put(R.id.tv_country, 7);
        sparseIntArray.put(R.id.tv_current_server, 8);
        sparseIntArray.put(R.id.tv_ping, 9);
        sparseIntArray.put(R.id.iv_signal, 10);
        sparseIntArray.put(R.id.iv_server_arrow, 11);
        sparseIntArray.put(R.id.layout_connect, 12);
        sparseIntArray.put(R.id.iv_status_dot, 13);
        sparseIntArray.put(R.id.tv_hint, 14);
        sparseIntArray.put(R.id.layout_middle, 15);
        sparseIntArray.put(R.id.iv_power, 16);
        sparseIntArray.put(R.id.lottie_connecting, 17);
        sparseIntArray.put(R.id.layout_power, 18);
        sparseIntArray.put(R.id.lottie_circle, 19);
        sparseIntArray.put(R.id.tv_status, 20);
        sparseIntArray.put(R.id.layout_right, 21);
        sparseIntArray.put(R.id.tv_timer, 22);
        sparseIntArray.put(R.id.layout_hint, 23);
        sparseIntArray.put(R.id.tv_not_protected, 24);
        sparseIntArray.put(R.id.iv_connected, 25);
        sparseIntArray.put(R.id.iv_not_protected, 26);
        sparseIntArray.put(R.id.layout_speeds, 27);
        sparseIntArray.put(R.id.divider, 28);
        sparseIntArray.put(R.id.tv_download_label, 29);
        sparseIntArray.put(R.id.tv_download_speed, 30);
        sparseIntArray.put(R.id.tv_upload_label, 31);
        sparseIntArray.put(R.id.tv_download_unit, 32);
        sparseIntArray.put(R.id.iv_download, 33);
        sparseIntArray.put(R.id.tv_upload_speed, 34);
        sparseIntArray.put(R.id.iv_upload, 35);
        sparseIntArray.put(R.id.tv_upload_unit, 36);
        sparseIntArray.put(R.id.tv_session_stats, 37);
        sparseIntArray.put(R.id.ad_card, 38);
        sparseIntArray.put(R.id.ad_loading, 39);
        sparseIntArray.put(R.id.ad_placeholder, 40);
        sViewsWithIds = sparseIntArray;
    }

    /**
     * Snapshots and clears the flags in one locked step. A change that arrives during the pass
     * sets them again and schedules another pass instead of being lost.
     */
    @Override
    public void executeBindings() {
        long j;
        synchronized (this) {
            j = dirtyFlags;
            dirtyFlags = 0;
        }
        // Click listeners are attached only on a full rebind
        if ((j & 2) != 0) {
            connectLayout.setOnClickListener(clickCallbackTwo);
            statusLayout.setOnClickListener(clickCallbackThree);
            sessionStatsLayout.setOnClickListener(clickCallbackFive);
            serverLayout.setOnClickListener(clickCallbackOne);
            playIcon.setOnClickListener(clickCallbackFour);
        }
    }

    /**
     * Listener for position 5. It is declared after the methods but assigned in the constructor
     * like the other four.
     */
    public final PositionClickListener clickCallbackFive;
}
