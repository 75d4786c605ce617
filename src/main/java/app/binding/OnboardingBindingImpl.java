/*
 * Onboarding binding without variables or observed fields. invalidateAll sets one dirty bit and
 * requests a rebind, executeBindings only clears that bit, and hasPendingBindings reports whether
 * the bit is still set. VIEW_IDS gives the view pager binding index 1.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.soldemex.proxy.secure.privatevpn.R;

public final class OnboardingBindingImpl extends OnboardingBinding {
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
            // Value 1 is this binding's only flag; it is assigned rather than OR-ed because it
            // means everything is dirty.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id without storing it.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never reports a change.
        return false;
    }

    public OnboardingBindingImpl(Object bindingComponent, View view, ConstraintLayout root, ViewPager2 pager) {
        super(bindingComponent, view, root, pager);
    }

    static {
        VIEW_IDS.put(R.id.view_pager, 1);
    }
}
