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
 * Binding base for an options menu with an upgrade button, an icon, a label and three constraint
 * layouts. It also holds a nullable MoreOptionsUpgradeNavigator handler.
 */
public abstract class ItemActionBinding extends ViewDataBinding {
    /**
     * Stays null until setItemHandler is given a value, so readers must check for null.
     */
    @Nullable
    public MoreOptionsUpgradeNavigator itemHandler;

    public abstract void setItemHandler(@Nullable MoreOptionsUpgradeNavigator itemHandler);

    @NonNull
    public final AppCompatButton upgradeButton;
    @NonNull
    public final ConstraintLayout privacyOptionsLayout;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final ConstraintLayout premiumLayout;
    @NonNull
    public final TextView learnMoreText;
    @NonNull
    public final ConstraintLayout subscriptionsLayout;

    /**
     * Views are matched to fields by position. The three ConstraintLayout arguments are the
     * privacy-options row, the premium card and the subscriptions row, in that order.
     */
    public ItemActionBinding(final Object bindingComponent, final View view, final AppCompatButton upgradeButton, final ConstraintLayout privacyOptionsLayout,
                             final ImageView backButton,
                             final ConstraintLayout premiumLayout, final TextView learnMoreText, final ConstraintLayout subscriptionsLayout) {
        super(bindingComponent, view, 0);
        this.upgradeButton = upgradeButton;
        this.privacyOptionsLayout = privacyOptionsLayout;
        this.backButton = backButton;
        this.premiumLayout = premiumLayout;
        this.learnMoreText = learnMoreText;
        this.subscriptionsLayout = subscriptionsLayout;
    }
}
