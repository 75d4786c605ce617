/*
 * Concrete binding for a list row that declares no variables and observes no fields. Its only
 * state is a dirty flag, which invalidateAll sets, executeBindings clears and hasPendingBindings
 * reports. The constructor hands its views to ProfileBindingBase unchanged.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.soldemex.proxy.secure.privatevpn.R;

public final class ProfileItemBinding extends ProfileBindingBase {

    /**
     * Maps six view ids to the slot numbers 1 through 6.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.iv_flag, 1);
        sViewsWithIds.put(R.id.tv_country, 2);
        sViewsWithIds.put(R.id.tv_server_tag, 3);
        sViewsWithIds.put(R.id.tv_ping, 4);
        sViewsWithIds.put(R.id.iv_signal, 5);
        sViewsWithIds.put(R.id.iv_check, 6);
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Always false, so no observed change can set the dirty flag.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        // True for any id, though nothing is stored.
        return true;
    }

    public ProfileItemBinding(final Object bindingComponent, final View root, final ConstraintLayout rootLayout, final ImageView flagImage, final ImageView signalImage, final TextView titleText, final TextView subtitleText, final TextView detailText) {
        // Order matters here. The two ImageViews and three TextViews are positional, so swapping
        // same-typed arguments compiles but hands the base the wrong views.
        super(bindingComponent, root, rootLayout, flagImage, signalImage, titleText, subtitleText, detailText);
    }

}
