/*
 * Concrete binding for a layout that includes a nested app bar binding. It registers that include
 * in includedLayouts and watches the nested binding as local field 0. It passes the lifecycle
 * owner, invalidation, pending checks and execution on to appBar after handling its own dirty
 * bits.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.soldemex.proxy.secure.privatevpn.R;

public final class MainActivityBinding extends MainContentBindingBase {

    /**
     * This is a three-slot binding table. Slot 0, the root, includes the app_bar_main layout,
     * whose binding is stored at slot 2.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(3);
    static {
        includedLayouts.setIncludes(0,new String[]{"app_bar_main"},new int[]{2},new int[]{R.layout.app_bar_main});
    }

    public static final SparseIntArray viewIdIndex;

    static {
        viewIdIndex = new SparseIntArray();
        // main_divider takes slot 1, which sits between the root at 0 and the included app bar at
        // 2.
        viewIdIndex.put(R.id.main_divider, 1);
    }

    public long dirtyFlags;

    public MainActivityBinding(Object _bindingComponent, View _root, ActivityMainBinding appBar, ConstraintLayout contentLayout, View divider) {
        super(_bindingComponent, _root, appBar, contentLayout, divider);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // This class doesn't use variables
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a change for local field 0 with fieldId 0 sets bit 0x1 and returns true. Any other
        // combination leaves the flags unchanged and returns false.
        boolean changed = false;
        // Only the included app bar (local field 0) is observed
        if (localFieldId != 0) {
            return false;
        }
        ActivityMainBinding appBarBinding = (ActivityMainBinding) object;
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The nested binding gets the same owner as this one, so both observe under one lifecycle.
        appBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 is separate from the 0x1 that onFieldChange sets, and this assignment drops
            // any pending 0x1.
            dirtyFlags = 0x2L;
        }
        // The nested binding is invalidated as well, so a full invalidation rebinds both levels.
        appBar.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked first under the lock. The nested appBar is asked only after
            // the lock is released, so both locks are never held at once.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return appBar.hasPendingBindings();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // This binding's flags are cleared first. Then executeBindingsOn runs whatever work
            // appBar has pending.
            dirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(appBar);
    }
}
