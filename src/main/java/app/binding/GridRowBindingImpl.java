/*
 * Concrete binding on FragmentBinding for a layout whose id table holds twelve views and that has
 * no variables. Its only state is a dirty flag that invalidateAll raises and executeBindings
 * clears, and the constructor passes its field count straight to the parent.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import com.soldemex.proxy.secure.privatevpn.R;

public final class GridRowBindingImpl extends FragmentBinding {

    /**
     * Maps twelve view ids to slots 1 to 12, in the order listed.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * 0 means no pass is due. 1 means invalidateAll has asked for one.
     */
    public long dirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_dialog_title, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.iv_close, 3);
        sViewsWithIds.put(R.id.layout_feedback_options, 4);
        sViewsWithIds.put(R.id.cb_feedback_slow, 5);
        sViewsWithIds.put(R.id.cb_feedback_drops, 6);
        sViewsWithIds.put(R.id.cb_feedback_connect, 7);
        sViewsWithIds.put(R.id.cb_feedback_ads, 8);
        sViewsWithIds.put(R.id.cb_feedback_servers, 9);
        sViewsWithIds.put(R.id.cb_feedback_other, 10);
        sViewsWithIds.put(R.id.edt_feedback, 11);
        sViewsWithIds.put(R.id.btn_submit, 12);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The flag is set under the lock before requestRebind, so a check made after this call reports
     * a pending pass until executeBindings runs.
     */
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

    public GridRowBindingImpl(Object bindingComponent, View view, int localFieldCount) {
        super(bindingComponent, view, localFieldCount);
    }


    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
}
