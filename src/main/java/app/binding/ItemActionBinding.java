package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.handlers.MoreOptionsUpgradeNavigator;

/**
 * Binding base for an item row with an action button, an icon, a label and three constraint
 * layouts. It also holds a nullable MoreOptionsUpgradeNavigator handler.
 */
public abstract class ItemActionBinding extends ViewDataBinding {
    /**
     * Stays null until setItemHandler is given a value, so readers must check for null.
     */
    @Nullable
    public MoreOptionsUpgradeNavigator itemHandler;

    public abstract void setItemHandler(@Nullable MoreOptionsUpgradeNavigator moreOptionsUpgradeNavigator);

    @NonNull
    public final AppCompatButton actionButton;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final ConstraintLayout detailLayout;
    @NonNull
    public final TextView labelView;
    @NonNull
    public final ConstraintLayout footerLayout;

    /**
     * Views are matched to fields by position. The three ConstraintLayout arguments are content,
     * detail and footer, in that order.
     */
    public ItemActionBinding(final Object obj, final View view, final AppCompatButton appCompatButton, final ConstraintLayout constraintLayout,
                             final ImageView imageView,
                             final ConstraintLayout constraintLayout2, final TextView textView, final ConstraintLayout constraintLayout3) {
        super(obj, view, 0);
        actionButton = appCompatButton;
        this.contentLayout = constraintLayout;
        this.iconView = imageView;
        this.detailLayout = constraintLayout2;
        this.labelView = textView;
        footerLayout = constraintLayout3;
    }
}
