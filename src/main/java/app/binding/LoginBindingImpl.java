/*
 * Login layout binding that binds no data. It keeps a single dirty bit, which invalidateAll sets
 * and executeBindings clears, so hasPendingBindings is true only between those two calls. The
 * static table assigns binding indices 1 to 5 to the dialog image, dialog title, title, negative
 * button and view_008e.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import com.soldemex.proxy.secure.privatevpn.R;

public final class LoginBindingImpl extends FragmentBinding {
    public long mDirtyFlags;
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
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
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object variable) {
        // Any variable id is reported as accepted, though nothing is stored.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no change ever marks this binding dirty.
        return false;
    }

    public LoginBindingImpl(Object bindingComponent, View view, int localFieldCount) {
        super(bindingComponent, view, localFieldCount);
    }

    static {
        VIEW_IDS.put(R.id.iv_dialog, 1);
        VIEW_IDS.put(R.id.tv_dialog_title, 2);
        VIEW_IDS.put(R.id.tv_title, 3);
        VIEW_IDS.put(R.id.btn_negative, 4);
        VIEW_IDS.put(R.id.view_008e, 5);
    }
}
