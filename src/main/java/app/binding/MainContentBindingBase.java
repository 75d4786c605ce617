/*
 * Base binding with three final references. It reserves one local field slot, which
 * MainActivityBinding uses for appBar as local field 0.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Holds a divider, a content layout and the nested appBar binding.
 */
public abstract class MainContentBindingBase extends ViewDataBinding {
    public static final int bindingVersion = 0;

    public final View divider;
    public final ConstraintLayout contentLayout;
    public final ActivityMainBinding appBar;

    public MainContentBindingBase(Object _bindingComponent, View _root, ActivityMainBinding appBar, ConstraintLayout contentLayout, View divider) {
        // A count of 1 gives ViewDataBinding exactly one observable slot, which here is filled by
        // the nested appBar.
        super(_bindingComponent, _root, 1);
        this.appBar = appBar;
        this.contentLayout = contentLayout;
        this.divider = divider;
    }
}
