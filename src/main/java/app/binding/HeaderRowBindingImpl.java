/*
 * Concrete binding on FragmentBinding for a three-view layout with no variables, tracking only
 * whether a binding pass is pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import com.soldemex.proxy.secure.privatevpn.R;

public final class HeaderRowBindingImpl extends FragmentBinding {

    /**
     * Maps three view ids to slots 1 to 3.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * Set to 1 by invalidateAll and reset to 0 by executeBindings.
     */
    public long dirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_onboarding, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_onboarding_msg, 3);
    }

    /**
     * Returns true until executeBindings has run after the last invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }

        }

        return false;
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

    /**
     * localFieldCount is handed unchanged to FragmentBinding.
     */
    public HeaderRowBindingImpl(Object bindingComponent, View view, int localFieldCount) {
        super(bindingComponent, view, localFieldCount);
    }


    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
}
