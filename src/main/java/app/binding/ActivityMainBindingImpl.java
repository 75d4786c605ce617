/*
 * Concrete main-activity binding that has no variables of its own and forwards its work to the
 * included contentBinding. mDirtyFlags, guarded by this object's lock, records pending work:
 * invalidateAll and onFieldChange set bits, executeBindings clears them and then runs the included
 * binding, and hasPendingBindings also asks that binding when its own flags are zero.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.soldemex.proxy.secure.privatevpn.R;

public final class ActivityMainBindingImpl extends ActivityMainBinding {
    /**
     * Bit 1 marks a change reported by the included binding and bit 2 a full invalidation;
     * executeBindings clears both together.
     */
    public long mDirtyFlags;
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(6);
    public static final SparseIntArray VIEW_IDS;

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        // Flags are cleared before the included binding runs, so a change reported during that
        // call sets a fresh bit instead of being lost.
        executeBindingsOn(this.contentBinding);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.contentBinding.hasPendingBindings();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.contentBinding.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object variable) {
        // Every variable id is reported as accepted, while nothing is stored.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Only local field 0, the included binding, is observed; any other id returns false
        // without touching the flags.
        if (localFieldId != 0) {
            return false;
        }
        PlayerControlsBinding playerControlsBinding = (PlayerControlsBinding) object;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
                changed = true;
            }
        }
        return changed;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.contentBinding.setLifecycleOwner(lifecycleOwner);
    }

    public ActivityMainBindingImpl(Object bindingComponent, View view, ImageView logo, RelativeLayout header, ImageButton menuButton, CoordinatorLayout coordinator, PlayerControlsBinding contentBinding, Toolbar toolbar) {
        super(bindingComponent, view, logo, header, menuButton, coordinator, contentBinding, toolbar);
    }

    static {
        // The root at index 0 includes content_main, whose binding sits at index 1; VIEW_IDS then
        // places the toolbar, menu button, logo and header at indices 2 to 5.
        INCLUDES.setIncludes(0, new String[]{"content_main"}, new int[]{1}, new int[]{R.layout.content_main});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.toolbar, 2);
        VIEW_IDS.put(R.id.btn_menu, 3);
        VIEW_IDS.put(R.id.iv_logo, 4);
        VIEW_IDS.put(R.id.layout_header, 5);
    }
}
