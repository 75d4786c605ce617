/*
 * Abstract binding that holds only a Toolbar. It passes zero local fields to ViewDataBinding, so
 * it observes nothing, and it defines NO_ID as zero.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBinding extends ViewDataBinding {
    public static final int NO_ID;
    public final Toolbar toolbar;

    public ToolbarBinding(Object bindingComponent, View view, Toolbar toolbar) {
        super(bindingComponent, view, 0);
        this.toolbar = toolbar;
    }

    static {
        NO_ID = 0;
    }
}
