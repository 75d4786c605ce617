/*
 * Base binding that keeps a root layout and a nested optionsMenu binding, and reserves one
 * observable slot.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Wraps a root layout and the nested menu binding.
 */
public abstract class ToolbarBindingBase extends ViewDataBinding {
    public static final int bindingVersion = 0;

    public final ConstraintLayout rootLayout;
    public final ItemActionBinding optionsMenu;

    public ToolbarBindingBase(Object _bindingComponent, View _root, ConstraintLayout rootLayout, ItemActionBinding optionsMenu) {
        // The count 1 gives ViewDataBinding a single observable slot.
        super(_bindingComponent, _root, 1);
        this.rootLayout = rootLayout;
        this.optionsMenu = optionsMenu;
    }
}
