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

    /**
     * Views are stored as passed; contentBinding is a nested binding, not a view.
     */
    public ActivityMainBinding(Object obj, View view, ImageView imageView, RelativeLayout relativeLayout, ImageButton imageButton, CoordinatorLayout coordinatorLayout, PlayerControlsBinding playerControlsBinding, Toolbar toolbar) {
        // 1 observable field: the included contentBinding, whose changes mark this binding dirty.
        super(obj, view, 1);
        this.logo = imageView;
        this.header = relativeLayout;
        this.menuButton = imageButton;
        this.coordinator = coordinatorLayout;
        this.contentBinding = playerControlsBinding;
        this.toolbar = toolbar;
    }
}
