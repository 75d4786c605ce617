/*
 * Abstract data-binding holder for the main activity layout. It exposes the toolbar, header, logo,
 * menu button and coordinator, plus the PlayerControlsBinding of an included layout, as final
 * fields that the constructor sets once; ActivityMainBindingImpl supplies the dirty-flag logic.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityMainBinding extends ViewDataBinding {
    public final CoordinatorLayout coordinator;
    public final PlayerControlsBinding contentBinding;
    public final RelativeLayout header;
    public final ImageView logo;
    public final ImageButton menuButton;
    public final Toolbar toolbar;

    public ActivityMainBinding(Object bindingComponent, View view, ImageView logo, RelativeLayout header, ImageButton menuButton, CoordinatorLayout coordinator, PlayerControlsBinding contentBinding, Toolbar toolbar) {
        // The 1 reserves one observed local field, which the subclass treats as field 0, the
        // included contentBinding.
        super(bindingComponent, view, 1);
        this.logo = logo;
        this.header = header;
        this.menuButton = menuButton;
        this.coordinator = coordinator;
        this.contentBinding = contentBinding;
        this.toolbar = toolbar;
    }
}
