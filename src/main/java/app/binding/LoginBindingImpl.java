package app.binding;

import android.util.SparseIntArray;
import android.view.View;

/**
 * Same as the splash binding plus two more views; dirty bit 1 only marks a pending rebind.
 */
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
        // Any id is accepted and ignored.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public LoginBindingImpl(Object bindingComponent, View view, int localFieldCount) {
        super(bindingComponent, view, localFieldCount);
    }

    static {
        // The first three entries match the splash binding's ids and slots; slots 4 and 5 are
        // extra.
        VIEW_IDS.put(2131362143, 1);
        VIEW_IDS.put(2131362573, 2);
        VIEW_IDS.put(2131362609, 3);
        VIEW_IDS.put(2131361921, 4);
        VIEW_IDS.put(2131361934, 5);
    }
}
