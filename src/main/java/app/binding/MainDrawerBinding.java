package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.soldemex.proxy.secure.privatevpn.R;

/**
 * Binding for a layout that includes the menu layout; the menu's pending state counts as
 * this binding's own.
 */
public final class MainDrawerBinding extends ToolbarBindingBase {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public long mDirtyFlags;

    static {
        // Sized for two views: the root and the included menu.
        sIncludes =
                new ViewDataBinding.IncludedLayouts(2);
        // Entry 0 is the root; it holds one include tagged "drawer_layout" at view slot 1.
        sIncludes.setIncludes(0, new String[]{"drawer_layout"}, new int[]{1}, new int[]{R.layout.drawer_layout});
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Only field 0 is observed; any other id or a specific property change leaves the flags
        // untouched and returns false.
        switch (localFieldId) {
            case 0:
                if (fieldId == BR._all) {
                    // Every read and write of mDirtyFlags takes this lock, so flag updates from
                    // field changes are not lost against a concurrent clear.
                    synchronized (this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                } else {
                    return false;
                }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Flags are cleared before the menu runs, so a change arriving during that run
            // marks the binding dirty again.
            mDirtyFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(optionsMenu);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks a full rebind; it is separate from bit 0x1, which field 0 sets.
            mDirtyFlags = 2L;
        }
        optionsMenu.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included menu also counts as pending here.
        if (optionsMenu.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        return true;
    }

    @Override
    public final void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The menu gets the same owner so its lifecycle-aware bindings follow this screen.
        optionsMenu.setLifecycleOwner(lifecycleOwner);
    }

    public MainDrawerBinding(final Object bindingComponent, final View root, final ConstraintLayout rootLayout, final ItemActionBinding optionsMenu) {
        super(bindingComponent, root, rootLayout, optionsMenu);
    }

}
