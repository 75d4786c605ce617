/*
 * Concrete binding for a frame layout with no variables, so a binding pass only clears its dirty
 * flag. invalidateAll sets the flag and requests a rebind, and executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import com.soldemex.proxy.secure.privatevpn.R;

public final class FrameBindingImpl extends FrameBinding {

    /**
     * Maps seven view ids to slot indices 1 to 7.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * Nonzero while a pass is pending. It is read and written only under the object's lock.
     */
    public long dirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_boarding_title, 1);
        sViewsWithIds.put(R.id.iv_boarding, 2);
        sViewsWithIds.put(R.id.tv_boarding_msg, 3);
        sViewsWithIds.put(R.id.btn_next, 4);
        sViewsWithIds.put(R.id.ad_card, 5);
        sViewsWithIds.put(R.id.ad_loading, 6);
        sViewsWithIds.put(R.id.ad_placeholder, 7);
    }

    /**
     * Reads the flag under the lock, so it sees the latest value written by invalidateAll or
     * executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    public FrameBindingImpl(final Object dataBindingComponent,
                               final View view,
                               final FrameLayout container) {
        super(dataBindingComponent, view, container);
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

}
